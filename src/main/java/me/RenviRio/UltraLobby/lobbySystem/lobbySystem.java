/*
 * Handles the setlobby and lobby commands, which share one lobby location stored in
 * plugins/UltraLobby/lobby.yml. setlobby writes the player's coordinates, pitch, yaw and world
 * name into the in-memory configuration and saves it to that file. lobby reloads the file,
 * rebuilds a Location from the same keys and teleports the player there. Both commands take no
 * arguments and need their own permission or the all permission. Replies go through SendManager
 * message keys, using the plugin's usePrefix flag.
 */
package me.RenviRio.UltraLobby.lobbySystem;

import es.minetsii.languages.utils.SendManager;

import java.io.File;
import java.io.IOException;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Perms;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class lobbySystem implements CommandExecutor{

	private Main plugin;
	
	public lobbySystem(Main pl) {
		plugin = pl;
	}
	
	/**
	 * The path is relative to the server's working directory rather than built from a plugin data
	 * folder.
	 */
	public File lobby = new File("plugins/UltraLobby", "lobby.yml");
    /**
     * Loaded once when the object is built; if lobby.yml is absent this starts empty, and the
     * first setlobby creates the file on save.
     */
    public FileConfiguration lobbyc = YamlConfiguration.loadConfiguration(lobby);
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Both commands expect a player sender; any other is told so before the command name is
		// checked.
		if(!(sender instanceof Player)) { sender.sendMessage("§cOnly players can use this command!"); return true; }
		Player player = (Player) sender;
	
		if (cmd.getName().equalsIgnoreCase("setlobby")) {
			if(args.length==0) {
				if (player.hasPermission(Perms.setlobby) || player.hasPermission(Perms.all)) {
					try {
						// Each coordinate gets its own key so the lobby command can read them back
						// with getDouble; pitch and yaw are floats here and are cast back from
						// double on load.
						lobbyc.set("Lobby.x", player.getLocation().getX());
						lobbyc.set("Lobby.y", player.getLocation().getY());
						lobbyc.set("Lobby.z", player.getLocation().getZ());
						lobbyc.set("Lobby.pitch", player.getLocation().getPitch());
						lobbyc.set("Lobby.yaw", player.getLocation().getYaw());
						lobbyc.set("Lobby.world", player.getWorld().getName());
						lobbyc.save(lobby);
							
						SendManager.sendMessage("lobby.setted", player, plugin.usePrefix, plugin);
					}
					catch (IOException e) {
						player.sendMessage("§6UltraLobby: §cProblem detected! See console log!");
						plugin.consola.sendMessage("§6§l=== §f§lUltraLobby Problem Detector §6§l===");
						plugin.consola.sendMessage("");
						plugin.consola.sendMessage("§cAn error occurred while trying to create §elobby.yml");
						plugin.consola.sendMessage("§4Report this error on Spigot Page: §6DFGG641");
						plugin.consola.sendMessage("");
						plugin.consola.sendMessage("§6§l=== §f§lUltraLobby Problem Detector §6§l===");
						e.printStackTrace();
					}
				}
				else {
					Perms.sinPermisos(player);
				}
			}
			else {
				player.sendMessage("§cMany arguments!!");
			}			
		}
		// This is a separate if rather than else-if, so both names are checked on every call, but
		// a command has one name and at most one branch runs.
		if (cmd.getName().equalsIgnoreCase("lobby")) {
			if(args.length==0) {
				if (player.hasPermission(Perms.all) || player.hasPermission(Perms.lobbytp)) {
					if (lobby.exists()) {
						// Reloaded before reading so edits made to lobby.yml on disk are picked
						// up.
						lobbyc = YamlConfiguration.loadConfiguration(lobby);
						double x = lobbyc.getDouble("Lobby.x");
						double y = lobbyc.getDouble("Lobby.y");
						double z = lobbyc.getDouble("Lobby.z");
						String world = lobbyc.getString("Lobby.world");
						
						Location loc = new Location(Bukkit.getWorld(world), x, y, z);
						loc.setPitch((float)lobbyc.getDouble("Lobby.pitch"));
						loc.setYaw((float)lobbyc.getDouble("Lobby.yaw"));
						player.teleport(loc);
						// This flag comes from the main config, not lobby.yml.
						if (plugin.getConfig().getBoolean("Settings.msgTpLobby")) {							
							SendManager.sendMessage("lobby.teleported", player, plugin.usePrefix, plugin);	
						}
						
					}
					else {
						SendManager.sendMessage("lobby.noSetted", player, plugin.usePrefix, plugin);						
					}
				}
				else {
					Perms.sinPermisos(player);
				}
			}
			else {
				player.sendMessage("§cMany arguments!!");
			}	
		}
		return true;
	}
}
