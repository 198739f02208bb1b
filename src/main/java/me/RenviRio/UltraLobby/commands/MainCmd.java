/*
 * Handles /ultralobby, which requires a player sender. With no arguments it prints the MainCommand
 * lines from the custom help file, and help prints a fixed command list. reload reloads the main
 * config and six more YAML files, and clearchat g or p floods global or personal chat with blank
 * lines. Several branches check a Perms node or Perms.all and otherwise call Perms.sinPermisos.
 */
package me.RenviRio.UltraLobby.commands;

import es.minetsii.languages.utils.SendManager;

import java.io.IOException;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Colors;
import me.RenviRio.UltraLobby.utils.Perms;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;

public class MainCmd implements CommandExecutor{	
	
	private Main plugin;
	public MainCmd(Main pl){ 
		plugin = pl;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("ultralobby")){
			// Only players can run this; any other sender is told so.
			if(!(sender instanceof Player)) { sender.sendMessage("§cOnly players can use this command!"); return true; }
			Player player = (Player) sender;
			if(args.length == 0){
				if(player.hasPermission(Perms.info) || player.hasPermission(Perms.all)){
					for(String help : plugin.getCustomHelp().getStringList("MainCommand")) {
						// Each help line has '&' turned into '§' and its <author>, <version>,
						// <error> and <update> tags filled, the last from Main.updateDisponible.
						player.sendRawMessage(help.replaceAll("&", "§").replaceAll("<author>", "PluginAuthor").replaceAll("<version>", plugin.getDescription().getVersion()).replaceAll("<error>", "§aNo").replaceAll("<update>", String.valueOf(Main.updateDisponible)));
					}
				}else{
					Perms.sinPermisos(player);
				}
			}else if(args.length == 1){
				// Without the help permission nothing is sent.
				if(args[0].equalsIgnoreCase("help")){
					if(player.hasPermission(Perms.help) || player.hasPermission(Perms.all)){
						player.sendMessage("§6§l===== UltraLobby Help §6§l=====");
						player.sendMessage("");
						player.sendMessage("§b/ul §7- §6Send info of this plugin");
						player.sendMessage("§b/ul help §7- §6Send this message");
						player.sendMessage("§b/ul reload §7- §6Reload all configs file");
						player.sendMessage("§b/ul clearchat/cc <g/p> §7- §6Clear global or personal chat");
						player.sendMessage("§b/ul serverselector/ss §7- §6Display help of Server Selector");
						player.sendMessage("§b/holograms §7- §6Display help of Holograms");
						player.sendMessage("§b/setlobby §7- §6Set main lobby");
						player.sendMessage("§b/lobby §7- §6Teleport to lobby");
						player.sendMessage("§b/news §7- §6Display news");
						player.sendMessage("");
						player.sendMessage("§6§l===== UltraLobby Help §6§l=====");
					}
				}else if(args[0].equalsIgnoreCase("reload")){
					if(player.hasPermission(Perms.reload) || player.hasPermission(Perms.all)){
						// The main config goes through plugin.reloadConfig, while the other files
						// load straight from their File fields. Each load has its own try, so a
						// broken file only prints its stack trace and the rest still load.
						plugin.reloadConfig(plugin.configf, plugin.config);
						try {
							plugin.onjoin.load(plugin.onjoinf);
						} catch (IOException | InvalidConfigurationException e) {
							e.printStackTrace();
						}
						try {
							plugin.onquit.load(plugin.onquitf);
						} catch (IOException | InvalidConfigurationException e) {
							e.printStackTrace();
						}
						try {
							plugin.chat.load(plugin.chatf);
						} catch (IOException | InvalidConfigurationException e) {
							e.printStackTrace();
						}
						try {
							plugin.widgets.load(plugin.widgetsf);
						} catch (IOException | InvalidConfigurationException e) {
							e.printStackTrace();
						}
						try {
							plugin.ss.load(plugin.ssf);
						} catch (IOException | InvalidConfigurationException e) {
							e.printStackTrace();
						}
						try {
							plugin.ji.load(plugin.jif);
						} catch (IOException | InvalidConfigurationException e) {
							e.printStackTrace();
						}
						// The confirmation is sent even when one of the loads above failed.
						SendManager.sendMessage("onReload", player, plugin.usePrefix, plugin);
					}else{
						Perms.sinPermisos(player);
					}
				}else if(args[0].equalsIgnoreCase("clearchat") || args[0].equalsIgnoreCase("cc")){
					player.sendMessage("§4You must specific other argument!");
					player.sendMessage("§6/ul cc <g/p>");
				}else if(args[0].equalsIgnoreCase("serverselector") || args[0].equalsIgnoreCase("ss")){
					player.sendMessage("§6§lServer Selector §c§lUltraLobby §7§m------");
					player.sendMessage("");
					player.sendMessage("§b/serverselector/ss §7- §6Open Server Selector inventory");
					player.sendMessage("");
					player.sendMessage("§7§m---------------------------");
				}else{
					player.sendMessage("§6/ul help");
				}
			}else if(args.length == 2){
				// Two arguments whose first is not clearchat or cc fall through and get no reply.
				if(args[0].equalsIgnoreCase("clearchat") || args[0].equalsIgnoreCase("cc")){
					if(args[1].equalsIgnoreCase("g")){
						// Clearing global chat needs ccglobal or all; the personal branch below
						// has no permission check.
						if(!player.hasPermission(Perms.ccglobal) && !player.hasPermission(Perms.all)){
							Perms.sinPermisos(player);
							return true;
						}
						// ClearChat.spaces sets how many blank lines go out, e.g. 100 sends 100
						// lines. A missing key reads as 0, so only the optional notice is sent.
						for(int i = 0; i < plugin.getChatConfig().getInt("ClearChat.spaces"); i++){
							Bukkit.broadcastMessage(" ");
						}
						// <player> is replaced after Colors.msgColor, so the player's name is
						// inserted unchanged.
						if(plugin.getChatConfig().getBoolean("ClearChat.Settings.msgOnClearGChat"))Bukkit.broadcastMessage(Colors.msgColor(plugin.getChatConfig().getString("ClearChat.Messages.globalChatCleared")).replace("<player>", player.getName()));
						return true;
					}else if(args[1].equalsIgnoreCase("p")){
						for(int i = 0; i < plugin.getChatConfig().getInt("ClearChat.spaces"); i++){
							player.sendMessage(" ");
						}
						if(plugin.getChatConfig().getBoolean("ClearChat.Settings.msgOnClearPChat"))player.sendMessage(Colors.msgColor(plugin.getChatConfig().getString("ClearChat.Messages.personalChatCleared")));
						return true;
					}else{
						player.sendMessage("§4Argument not found!");
					}
				}
			}else{
					// Three or more arguments only get the usage hint.
					player.sendMessage("§6/ul help");
			}
		}
		return true;
	}

}
