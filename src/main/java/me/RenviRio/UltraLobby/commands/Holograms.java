/*
 * Handles /holograms, keeping hologram entries in the plugin's hologram config. create records the
 * player's x, y and z plus a first line, addline appends a line, and remove deletes the entry.
 * Each change is saved through plugin.saveConfig and then reloaded through plugin.reloadConfig on
 * holof and holo. The argument count picks the branch, and the shorter forms of create and addline
 * only report too few arguments.
 */
package me.RenviRio.UltraLobby.commands;

import java.util.Arrays;
import java.util.List;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Colors;
import me.RenviRio.UltraLobby.utils.Perms;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Holograms implements CommandExecutor{

	private Main plugin;
	public Holograms(Main pl){
		plugin = pl;
	}
	 
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Only players can run this; any other sender is told so.
		if(!(sender instanceof Player)) { sender.sendMessage("§cOnly players can use this command!"); return true; }
		Player player = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("holograms")){
			if(player.hasPermission(Perms.holograms) || player.hasPermission(Perms.all)){
				if(args.length == 0){
					player.sendMessage("§6§m--------------------------------");
					player.sendMessage("");
					player.sendMessage("§a/holograms §cor §a/hl §7- §9Get help");
					player.sendMessage("§a/hl create <id> <text> §7- §9Create a hologram");
					player.sendMessage("§a/hl remove <id> §7- §9Delete a hologram");
					player.sendMessage("§a/hl addline <id> <text> §7- §9Add a new line");
					player.sendMessage("");
					player.sendMessage("§6§m--------------------------------");
					player.playSound(player.getLocation(), Sound.CLICK, 1, 1);
				}else if(args.length == 1){
					if(args[0].equalsIgnoreCase("create")){
						player.sendMessage("§cFew arguments!");
					}else if(args[0].equalsIgnoreCase("remove")){
						player.sendMessage("§cFew arguments!");
					}else if(args[0].equalsIgnoreCase("addline")){
						player.sendMessage("§cFew arguments!");
					}else {
						player.sendMessage("§6/hl");
					}
				}else if(args.length == 2){
					if(args[0].equalsIgnoreCase("create")){
						player.sendMessage("§cFew arguments!");
					}else if(args[0].equalsIgnoreCase("remove")){
						String id = args[1];
						// Removing an unknown id only reports an error; nothing is saved.
						if(!plugin.getHolo().contains("Holograms."+id)){
							player.sendMessage("§cThis hologram does not exists!");
						}else {
							plugin.getHolo().set("Holograms."+id, null);
							// The save comes before the reload, so the reload sees a file that
							// already holds the change.
							plugin.saveConfig(plugin.holof, plugin.holo);
							plugin.reloadConfig(plugin.holof, plugin.holo);
						}
					}else if(args[0].equalsIgnoreCase("addline")){
						player.sendMessage("§cFew arguments!");
					}else {
						player.sendMessage("§6/hl");
					}
				}else if(args.length == 3){
					String id = args[1];
					// Placeholders are filled once, when the line is made. '_' becomes a space
					// because the text must fit in a single argument; e.g. /hl create spawn
					// Hi_%player% run by Steve stores "Hi Steve".
					String text = Colors.msgColor(args[2].replaceAll("%player%", player.getName()).replaceAll("%world%", player.getWorld().getName()).replaceAll("%health%", String.valueOf(player.getHealth())).replaceAll("_", " "));
					if(args[0].equalsIgnoreCase("create")){
						plugin.getHolo().set("Holograms."+id+".location.x", player.getLocation().getX());
						plugin.getHolo().set("Holograms."+id+".location.y", player.getLocation().getY());
						plugin.getHolo().set("Holograms."+id+".location.z", player.getLocation().getZ());
						plugin.getHolo().set("Holograms."+id+".lines", Arrays.asList(Colors.msgColor(text)));
						plugin.saveConfig(plugin.holof, plugin.holo);
						plugin.reloadConfig(plugin.holof, plugin.holo);
					}else if(args[0].equalsIgnoreCase("addline")){
						// getStringList gives an empty list for an id without lines, so addline on
						// an unknown id makes an entry that holds only lines and no location.
						List<String> lines = plugin.getHolo().getStringList("Holograms."+id+".lines");
						lines.add(Colors.msgColor(text));
						plugin.getHolo().set("Holograms."+id+".lines", lines);
						plugin.saveConfig(plugin.holof, plugin.holo);
						plugin.reloadConfig(plugin.holof, plugin.holo);
					}
				}else {
					player.sendMessage("§6/hl");
				}
			}else {
				Perms.sinPermisos(player);
			}
		}
		return true;
	}
}
