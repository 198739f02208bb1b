/*
 * Lets players save, delete and teleport to named spawn points through the /spawns command,
 * storing each one in the plugin's spawns YAML file under "Spawns.<ID>.location". Every branch
 * first needs a Player sender, then picks a path by argument count and subcommand, then checks
 * permissions. Create and delete both write plugin.spawns to plugin.spawnsf and then load it back
 * from that file. Player-facing results come from language keys sent through SendManager, while
 * usage and error text is hard-coded.
 */
package me.RenviRio.UltraLobby.spawnSystem;

import es.minetsii.languages.utils.SendManager;

import java.io.IOException;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Perms;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	private Main plugin;
	
	public Commands(Main pl) {
		this.plugin = pl;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and command blocks are turned away because every subcommand reads or moves the
		// sender's location.
		if(!(sender instanceof Player)) { sender.sendMessage("§cOnly players can use this command!"); return true; }
		Player player = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("spawns")) {
			if(args.length == 0) {
				if(player.hasPermission(Perms.spawnSystem)) {
					player.sendMessage("§5§lUltraLobby Spawn System §7§m------");
					player.sendMessage("§b/spawns §7- §6Display help");
					player.sendMessage("§b/spawns create <ID> §7- §6Create a new spawn");
					player.sendMessage("§b/spawns delete <ID> §7- §6Delete a spawn");
					player.sendMessage("§b/spawns tp <ID> §7- §6Teleport to a spawn");
					player.sendMessage("");
					player.sendMessage("§7§m----------------------------");
				} else {
					Perms.sinPermisos(player);
				}
			} else if(args.length == 1) {
				if(args[0].equalsIgnoreCase("create")) {
					player.sendMessage("§cFew arguments!");
				} else if(args[0].equalsIgnoreCase("delete")) {
					player.sendMessage("§cFew arguments!");
				} else if(args[0].equalsIgnoreCase("tp")) {
					player.sendMessage("§cFew arguments!");
				} else {
					player.sendMessage("§6/spawns");
				}
			} else if(args.length == 2) {
				if(args[0].equalsIgnoreCase("delete")) {
					if(player.hasPermission(Perms.spawnSystem)) {
						String spawnBorrar = args[1];
						// contains on the parent key tells whether the spawn exists; setting that
						// key to null below removes the whole subtree, location fields included.
						if(plugin.getSpawns().contains("Spawns." + spawnBorrar)) {
							plugin.getSpawns().set("Spawns." + spawnBorrar, null);
							// Saving and then loading straight back makes the in-memory config
							// match what was written. A failed save or load is reported to the
							// player but does not stop the success message further down.
							try {
								plugin.spawns.save(plugin.spawnsf);
							} catch (IOException e) {
								e.printStackTrace();
								player.sendMessage(plugin.errorDetected + "§6Error saving §espawns.yml§6! Report this error in Spigot Page: §f55SDFW");
							}
							try {
								plugin.spawns.load(plugin.spawnsf);
							} catch (IOException | InvalidConfigurationException e) {
								e.printStackTrace();
								player.sendMessage(plugin.errorDetected + "§6Error loading §espawns.yml§6! Report this error in Spigot Page: §fsffSS");
							}
							SendManager.sendMessage("Spawns.deleted", player, plugin.usePrefix, plugin);
						} else {
							SendManager.sendMessage("Spawns.noExists", player, plugin.usePrefix, plugin);
						}
					} else {
						Perms.sinPermisos(player);
					}
				} else if(args[0].equalsIgnoreCase("tp")) {
					// Teleporting has its own permission, so players can use spawns without being
					// able to edit them.
					if(player.hasPermission(Perms.spawnsTeleport)) {
						String spawnTp = args[1];
						if(plugin.getSpawns().contains("Spawns." + spawnTp)) {
							// Values are read back with the same key layout that create writes.
							// For example, ID "hub" reads "Spawns.hub.location.x" and so on.
							double x = plugin.getSpawns().getDouble("Spawns." + spawnTp + ".location.x");
							double y = plugin.getSpawns().getDouble("Spawns." + spawnTp + ".location.y");
							double z = plugin.getSpawns().getDouble("Spawns." + spawnTp + ".location.z");
							// Pitch and yaw are read as doubles and narrowed to float, the type
							// Location stores them in.
							float pitch = (float) plugin.getSpawns().getDouble("Spawns." + spawnTp + ".location.pitch");
							float yaw = (float) plugin.getSpawns().getDouble("Spawns." + spawnTp + ".location.yaw");
							String world = plugin.getSpawns().getString("Spawns." + spawnTp + ".location.world");
							// The world is looked up by the name saved at creation time, and yaw
							// and pitch are set after construction because this constructor takes
							// only coordinates.
							Location loc = new Location(Bukkit.getWorld(world), x, y, z);
							loc.setYaw(yaw);
							loc.setPitch(pitch);
							player.teleport(loc);
							SendManager.sendMessage("Spawns.teleport", player, plugin.usePrefix, plugin);
						} else {
							SendManager.sendMessage("Spawns.noExists", player, plugin.usePrefix, plugin);
						}
					} else {
						Perms.sinPermisos(player);
					}
				} else if(args[0].equalsIgnoreCase("create")) {
					if(player.hasPermission(Perms.spawnSystem)) {
						String id = args[1];
						// The full position, facing and world name are captured from where the
						// player stands now.
						double x = player.getLocation().getX();
						double y = player.getLocation().getY();
						double z = player.getLocation().getZ();
						float pitch = player.getLocation().getPitch();
						float yaw = player.getLocation().getYaw();
						String world = player.getLocation().getWorld().getName();
						// An existing ID is never overwritten. The player gets "alredyExists" and
						// must delete it first.
						if(!plugin.getSpawns().contains("Spawns." + id)) {
							plugin.getSpawns().set("Spawns." + id + ".location.x", x);
							plugin.getSpawns().set("Spawns." + id + ".location.y", y);
							plugin.getSpawns().set("Spawns." + id + ".location.z", z);
							plugin.getSpawns().set("Spawns." + id + ".location.pitch", pitch);
							plugin.getSpawns().set("Spawns." + id + ".location.yaw", yaw);
							plugin.getSpawns().set("Spawns." + id + ".location.world", world);
							try {
								plugin.spawns.save(plugin.spawnsf);
							} catch (IOException e) {
								e.printStackTrace();
								player.sendMessage(plugin.errorDetected + "§6Error saving §espawns.yml§6! Report this error in Spigot Page: §f8SSFW");
							}
							try {
								plugin.spawns.load(plugin.spawnsf);
							} catch (IOException | InvalidConfigurationException e) {
								e.printStackTrace();
								player.sendMessage(plugin.errorDetected + "§6Error loading §espawns.yml§6! Report this error in Spigot Page: §fOOJF2");
							}
							SendManager.sendMessage("Spawns.created", player, plugin.usePrefix, plugin);
						} else {
							SendManager.sendMessage("Spawns.alredyExists", player, plugin.usePrefix, plugin);
						}
					} else {
						Perms.sinPermisos(player);
					}
				} else {
					player.sendMessage("§6/spawns");
				}
			} else {
				player.sendMessage("§6/spawns");
			}
		}
		return true;
	}

}
