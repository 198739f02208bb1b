/*
 * On quit, can show the quit config's Broadcast text as an action bar to every online player, and
 * can use the same text, with %player% and %pdName% filled in, as the quit chat message. Each of
 * the two outputs has its own Settings.onQuit switch.
 */
package me.RenviRio.UltraLobby.events;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Colors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class onQuit implements Listener {

	
	private Main plugin;
	
	public onQuit(Main pl) {
		this.plugin = pl;
	}
	
	//On Quit Event
	@EventHandler
	public void alSalir(PlayerQuitEvent e) {
		
		final Player player = e.getPlayer();
		
		if (plugin.getConfig().getBoolean("Settings.onQuit.actionBar")) {
			for (Player players : Bukkit.getOnlinePlayers()) {
				plugin.getActionBar().sendActionbar(players,
						Colors.msgColor(plugin.getQuitConfig().getString("Broadcast")
								.replace("%player%", player.getName()).replace("%pdName%", player.getDisplayName())));
			}
		}
		if (plugin.getConfig().getBoolean("Settings.onQuit.broadcast")) {

			
		// Setting the quit message replaces the server's default quit message.
		e.setQuitMessage(Colors.msgColor(plugin.getQuitConfig().getString("Broadcast")).replace("%player%", player.getName()).replace("%pdName%", player.getDisplayName()));
		}
 	}
}
