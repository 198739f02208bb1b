/*
 * Runs the configured join actions for each player in a fixed order: news notice, action bars,
 * join message, MOTD, title, lobby teleport and tab header and footer. Each step has its own
 * switch in the main config; the news and tab texts come from the main config and the rest from
 * the join config. Texts are coloured with Colors.msgColor, and placeholders such as %player%,
 * %pdName%, %world%, %online% and %max% are filled in from the joining player and the server.
 */
package me.RenviRio.UltraLobby.events;

import com.connorlinfoot.titleapi.TitleAPI;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Colors;
import me.RenviRio.UltraLobby.utils.Perms;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onJoin implements Listener {


	private Main plugin;

	public onJoin(Main pl) {
		this.plugin = pl;
	}

	//Join Event
	@EventHandler
	public void alEntrar(PlayerJoinEvent e) {

		final Player player = e.getPlayer();
		
		final String customCmd = plugin.getConfig().getString("newsSystem.customNewsCommand");

		// The news notice needs the checkNews or all permission, plus both newsSystem.enabled and
		// newsSystem.thereIsNews; %command% is then replaced with the configured news command
		// word.
		if ((player.hasPermission(Perms.checkNews) || player.hasPermission(Perms.all)) && plugin.getConfig().getBoolean("newsSystem.enabled")
				&& plugin.getConfig().getBoolean("newsSystem.thereIsNews")) {
			if (plugin.getConfig().getBoolean("newsSystem.notifyPlayerOnJoin")) {
				player.sendMessage(Colors.msgColor(plugin.getConfig().getString("newsSystem.notifyNewsMsg").replaceAll("%command%", customCmd)));
			}
		}

		if (plugin.getConfig().getBoolean("Settings.onJoin.actionBarPersonal")) {
			// Example: "Hi %player% (%online%/%max%)" for Steve with 3 of 20 players online
			// becomes "Hi Steve (3/20)".
			plugin.getActionBar().sendActionbar(player,
					Colors.msgColor(plugin.getJoinConfig().getString("ActionBar.personal")
							.replace("%player%", player.getName()).replace("%pdName%", player.getDisplayName())
							.replace("%world%", player.getWorld().getName())
							.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()))
							.replace("%max%", String.valueOf(Bukkit.getMaxPlayers()))));
		}
		
		if (plugin.getConfig().getBoolean("Settings.onJoin.actionBarBroadcast")) {
			// The broadcast bar goes to every online player, but it always describes the joining
			// player.
			for (Player players : Bukkit.getOnlinePlayers()) {
				plugin.getActionBar().sendActionbar(players,
						Colors.msgColor(plugin.getJoinConfig().getString("ActionBar.broadcast")
								.replace("%player%", player.getName()).replace("%pdName%", player.getDisplayName())
								.replace("%world%", player.getWorld().getName())
								.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()))
								.replace("%max%", String.valueOf(Bukkit.getMaxPlayers()))));
			}
		}

		if (plugin.getConfig().getBoolean("Settings.onJoin.broadcast")) {

			
			// Setting the join message replaces the server's default join message.
			e.setJoinMessage(Colors.msgColor(plugin.getJoinConfig().getString("Broadcast"))
					.replace("%player%", player.getName()).replace("%pdName%", player.getDisplayName())
					.replace("%world%", player.getWorld().getName())
					.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()))
					.replace("%max%", String.valueOf(Bukkit.getMaxPlayers())));

		}

		if (plugin.getConfig().getBoolean("Settings.onJoin.motd")) {
			
			// 500 blank lines push earlier chat out of view before the MOTD lines are sent, one
			// message for each list entry.
			for(int i = 0; i < 500; i++) {
				player.sendMessage(" ");
			}
			
			for (String motd : plugin.getJoinConfig().getStringList("MOTD")) {
				player.sendMessage(Colors.msgColor(
						motd.replace("%player%", player.getName()).replace("%pdName%", player.getDisplayName())
								.replace("%world%", player.getWorld().getName())
								.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()))
								.replace("%max%", String.valueOf(Bukkit.getMaxPlayers()))));
			}
		}

		if (plugin.getConfig().getBoolean("Settings.onJoin.title.enabled")) {

			// Fade-in, stay and fade-out are read from config as ints; the title and subtitle get
			// the same placeholders as the other texts.
			TitleAPI.sendFullTitle(player, plugin.getConfig().getInt("Settings.onJoin.title.fadeIn"),
					plugin.getConfig().getInt("Settings.onJoin.title.stay"),
					plugin.getConfig().getInt("Settings.onJoin.title.fadeOut"),
					Colors.msgColor(plugin.getJoinConfig().getString("TitleAndSubtitle.title")
							.replace("%player%", player.getName()).replace("%pdName%", player.getDisplayName())
							.replace("%world%", player.getWorld().getName())
							.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()))
							.replace("%max%", String.valueOf(Bukkit.getMaxPlayers()))),
					Colors.msgColor(plugin.getJoinConfig().getString("TitleAndSubtitle.subtitle"))
							.replace("%player%", player.getName()).replace("%pdName%", player.getDisplayName())
							.replace("%world%", player.getWorld().getName())
							.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()))
							.replace("%max%", String.valueOf(Bukkit.getMaxPlayers())));

		}
		//Teleport To Lobby
		
		if (plugin.getConfig().getBoolean("Settings.onJoin.teleportToLobby")) {

			// The lobby command is run as the player, just as if they had typed it.
			player.performCommand("lobby");
		}

		if (plugin.getConfig().getBoolean("Settings.Tab.enabled")) {

			// Tab texts support %nl% for a line break, plus %player%, %online% and <3>; %world%,
			// %pdName% and %max% are not replaced here.
			TitleAPI.sendTabTitle(player, Colors.msgColor(plugin.getConfig().getString("Settings.Tab.header")
					.replaceAll("%nl%", "\n").replaceAll("%player%", player.getName())
					.replaceAll("%online%", String.valueOf(Bukkit.getServer().getOnlinePlayers().size()))
					.replaceAll("<3>", "★")),
					Colors.msgColor(plugin.getConfig().getString("Settings.Tab.footer").replaceAll("%nl%", "\n")
							.replaceAll("%player%", player.getName())
							.replaceAll("%online%", String.valueOf(Bukkit.getServer().getOnlinePlayers().size()))
							.replaceAll("<3>", "★")));

		}
	}
}
