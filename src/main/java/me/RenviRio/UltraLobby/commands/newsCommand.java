/*
 * Shows the news list from the main config to a player who runs /news with no arguments and has
 * the checkNews or all permission. The enabled flag is checked before thereIsNews, and each off
 * case sends its own language message.
 */
package me.RenviRio.UltraLobby.commands;

import es.minetsii.languages.utils.SendManager;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Colors;
import me.RenviRio.UltraLobby.utils.Perms;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class newsCommand implements CommandExecutor{

	private Main plugin;
	public newsCommand(Main pl){
		plugin = pl;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(!(sender instanceof Player)) { sender.sendMessage("§cOnly players can use this command!"); return true; }
		Player player = (Player) sender;
		// Both flags are read on every call, so changed values apply once the config is reloaded.
		boolean isNewsEnabled = plugin.getConfig().getBoolean("newsSystem.enabled");
		boolean thereisNews = plugin.getConfig().getBoolean("newsSystem.thereIsNews");
		
		if(cmd.getName().equalsIgnoreCase("news")){
			if(args.length == 0){
				if(player.hasPermission(Perms.checkNews) || player.hasPermission(Perms.all)){
					if(isNewsEnabled){
						if(thereisNews){
							for(String news : plugin.getConfig().getStringList("newsSystem.news")){
								// %player%, %dplayer% and %world% are filled before
								// Colors.msgColor. Lines go out raw, one message per list entry.
								player.sendRawMessage(Colors.msgColor(news.replaceAll("%player%", player.getName()).replaceAll("%dplayer%", player.getDisplayName()).replaceAll("%world%", player.getWorld().getName())));
							}
						}else{
							SendManager.sendMessage("news.noNews", player, plugin.usePrefix, plugin);
						}
					}else{
						SendManager.sendMessage("news.notEnabled", player, plugin.usePrefix, plugin);						
					}
				}else{
					Perms.sinPermisos(player);
				}
			}
		}
		return true;
	}	
}
