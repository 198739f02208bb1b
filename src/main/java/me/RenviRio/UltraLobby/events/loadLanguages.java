/*
 * Adds this plugin to every LangsLoadEvent it receives, using the plugin instance passed to the
 * constructor.
 */
package me.RenviRio.UltraLobby.events;

import es.minetsii.languages.events.custom.LangsLoadEvent;

import me.RenviRio.UltraLobby.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class loadLanguages implements Listener {
	
	public Main plugin;
	
	public loadLanguages(Main pl) {
		this.plugin = pl;
	}
	
	@EventHandler
	public void langs(LangsLoadEvent e) {
		e.addPlugin(this.plugin);
	}

}
