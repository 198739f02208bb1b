/*
 * Intercepts player commands before Bukkit dispatches them and replaces any /holo command with a
 * hint pointing to /hl.
 */
package me.RenviRio.UltraLobby.utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class blockHoloCommand implements Listener {

	@EventHandler
	public void blockHolo(PlayerCommandPreprocessEvent e) {
		Player player = e.getPlayer();
		// startsWith is case-sensitive and matches prefixes. "/holo", "/hologram" and
		// "/holoanything" are all blocked, but "/HOLO" is not.
		if(e.getMessage().startsWith("/holo")) {
			e.setCancelled(true);
			player.sendMessage("§6/hl");
		}
	}
}
