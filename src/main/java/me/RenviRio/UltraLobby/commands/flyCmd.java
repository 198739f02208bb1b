/*
 * Toggles flight for a player running /fly. If flight is allowed, it is turned off and the player
 * stops flying; otherwise flight is only allowed, not started. Each case sends its own language
 * message.
 */
package me.RenviRio.UltraLobby.commands;

import es.minetsii.languages.utils.SendManager;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Perms;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class flyCmd implements CommandExecutor{

	private Main plugin;
	public flyCmd(Main pl){
		plugin = pl;
	}
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(!(sender instanceof Player)) { sender.sendMessage("§cOnly players can use this command!"); return true; }
		Player player = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("fly")){
			if(args.length == 0){
				// Without the permission, or with any arguments, the command does nothing and
				// sends no reply.
				if(player.hasPermission(Perms.fly) || player.hasPermission(Perms.all)){
					if(player.getAllowFlight()){
						player.setAllowFlight(false);
						player.setFlying(false);
						SendManager.sendMessage("Fly.disabled", player, plugin.usePrefix, plugin);
					}else{
						player.setAllowFlight(true);
						SendManager.sendMessage("Fly.enabled", player, plugin.usePrefix, plugin);
					}
				}
			}
		}
		return true;
	}
}
