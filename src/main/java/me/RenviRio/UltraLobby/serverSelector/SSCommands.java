/*
 * Runs the serverselector command for players. With no arguments and the servers or all
 * permission, it builds an Inventario, opens the selector and, if
 * Settings.Messages.onOpenInventory is true, sends the onOpenInv message. Non-player senders are
 * told only players may use it, while extra arguments or a missing permission end without a reply.
 */
package me.RenviRio.UltraLobby.serverSelector;

import es.minetsii.languages.utils.SendManager;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Perms;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SSCommands implements CommandExecutor {
	
	private Main plugin;
	
	public SSCommands(Main pl) {
		plugin = pl;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) { sender.sendMessage("§cOnly players can use this command!"); return true; }
		final Player player = (Player)sender;
		
		if (cmd.getName().equalsIgnoreCase("serverselector")) {
			if (args.length == 0) {
				if (player.hasPermission(Perms.servers) || player.hasPermission(Perms.all)) {
					// A new Inventario on each call reads the current servers configuration every
					// time the selector opens.
					Inventario inv = new Inventario(plugin);
					inv.abrirInventario(player);
					
					if (plugin.getServers().getBoolean("Settings.Messages.onOpenInventory")) {
						SendManager.sendMessage("ServerSelector.onOpenInv", player, plugin.usePrefix, plugin);
					}
				}
			}
		}
		
		return true;
	}
}
