/*
 * Answers /ping with the player's ping from Ping.getPing, placed into the Ping language message.
 * /ping schedule instead prints instructions for an action-bar ping display driven by typed
 * replies. Permission is checked before arguments, so a player without it is refused whatever they
 * typed.
 */
package me.RenviRio.UltraLobby.commands;

import es.minetsii.languages.utils.SendManager;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Perms;
import me.RenviRio.UltraLobby.utils.Ping;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ping implements CommandExecutor{

	private Main plugin;
	public ping(Main pl){
		plugin = pl;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(!(sender instanceof Player)) { sender.sendMessage("§cOnly players can use this command!"); return true; }
		Player player = (Player) sender;
		Ping pingGetter = new Ping();
		
		if(cmd.getName().equalsIgnoreCase("ping")){
			if(player.hasPermission(Perms.ping) || player.hasPermission(Perms.all)){
				if(args.length == 0){
					int ping = pingGetter.getPing(player);
					// The message is fetched and %ping% filled here; e.g. a ping of 42 replaces
					// every %ping% with "42". The finished text is then passed to
					// SendManager.sendMessage.
					String message = SendManager.getMessage("Ping", plugin).replaceAll("%ping%", String.valueOf(ping));
					SendManager.sendMessage(message, player, plugin.usePrefix, plugin);
				}else if(args.length == 1){
					if(args[0].equalsIgnoreCase("schedule")){
						// The player is put in plugin.chatBlocked, as both key and value, before
						// the instructions that ask for a typed [Start], [Stop] or [Cancel].
						plugin.chatBlocked.put(player, player);
						player.sendMessage("§6§lPing Schedule §b§m-------------------");
						player.sendMessage("");
						player.sendMessage("§6With this command, you can view your");
						player.sendMessage("§6Ping in a §9schedule action bar§6!");
						player.sendMessage("§7---------");
						player.sendMessage("§fWrite §c§l[Start] §fto start schedule");
						player.sendMessage("§fWrite §c§l[Stop] §fto stop schedule");
						player.sendMessage("§fWrite §c§l[Cancel] §fto cancel this command");
						player.sendMessage("");
						player.sendMessage("§b§m----------------------------");						
					}
				}
			}else {
				Perms.sinPermisos(player);
			}

		}
		return true;
	}
}
