/*
 * Records player joins and quits in the plugin's log configuration when logging is enabled overall
 * and the matching per-event setting is on. Each event adds a key under onJoin or onQuit named by
 * the bracketed timestamp, with the player name as its value, then saves the log file.
 */
package me.RenviRio.UltraLobby.logSystem;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.RenviRio.UltraLobby.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class LogJoinAndQuit implements Listener{

	private Main plugin;
	
	public LogJoinAndQuit(Main pl) {
		plugin = pl;
	}
	
	SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	@EventHandler
	public void alEntrar(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		
		if (plugin.getLogEnable()) {
			if (plugin.getConfig().getBoolean("Settings.logSystem.events.onJoin")) {
				// Keys have one-second precision, so two joins in the same second share a key and
				// the later name replaces the earlier one.
				plugin.getLog().set("onJoin." + "[" + format.format(new Date())+ "]", player.getName());
				plugin.saveConfig(plugin.logf, plugin.log);
			}
		}
	}
	
	@EventHandler
	public void alSalir(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		
		if (plugin.getLogEnable()) {
			if (plugin.getConfig().getBoolean("Settings.logSystem.events.onQuit")) {
				plugin.getLog().set("onQuit." + "[" + format.format(new Date())+ "]", player.getName());
				plugin.saveConfig(plugin.logf, plugin.log);
			}
		}
	}	
}
