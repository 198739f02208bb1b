/*
 * Tells each joining player who has the updater permission that a newer release exists, using the
 * static update flag and version kept on Main.
 */
package me.RenviRio.UltraLobby.events;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Perms;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onJoinUpdater implements Listener {
	
	private Main plugin;

	public onJoinUpdater(Main pl) {
		this.plugin = pl;
	}

	@EventHandler
	public void alEntrar(PlayerJoinEvent e) {

		final Player player = e.getPlayer();

		// Main.version is shown as the new version beside the running version taken from the
		// plugin's description.
		if (player.hasPermission(Perms.updater) && Main.updateDisponible) {
			
			player.sendMessage("§4§l===== §6§lUltraLobby Updater §4§l=====");
			player.sendMessage("");
			player.sendMessage("§6§lThere is a new version!");
			player.sendMessage("§6Version: §f" + Main.version);
			player.sendMessage("§6Current Version: §f" + plugin.getDescription().getVersion());
			player.sendMessage("§6Download it here! §ahttps://plugin-download.example/latest");
			player.sendMessage("");
			player.sendMessage("§4§l===== §6§lUltraLobby Updater §4§l=====");

		}
	}
	
}
