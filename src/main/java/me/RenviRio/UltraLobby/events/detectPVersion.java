/*
 * On login, when the plugin runs behind Bungee, reads the client's protocol number from
 * ViaVersion, logs it to the console and asks the proxy to move the player to the server named for
 * that protocol under BungeeSettings.protocolID. The request is a BungeeCord plugin message
 * holding two writeUTF strings, "Connect" and the server name. A protocol with no matching branch
 * gets no message, and a non-Bungee setup only logs a line.
 */
package me.RenviRio.UltraLobby.events;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import me.RenviRio.UltraLobby.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

import us.myles.ViaVersion.api.ViaVersion;
import us.myles.ViaVersion.api.ViaVersionAPI;

/**
 * When Bungee is in use, reads the client protocol number through ViaVersion on login and sends a
 * Connect request naming the server configured for that protocol.
 */
public class detectPVersion implements Listener {

	
	private Main plugin;
	
	public detectPVersion(Main pl) {
		this.plugin = pl;
	}
	
	
	//On login
	@EventHandler
	public void entrando(PlayerLoginEvent e) {
		
		final Player player = e.getPlayer();
		
		if(plugin.isBungeeServer()) {
			final ViaVersionAPI instance = ViaVersion.getInstance();
			
			plugin.consola.sendMessage("§6" + player.getName() + " §5version is §a " + instance.getPlayerVersion(player));
			
			// All three target names are read up front; only the one matching the branch is
			// written.
			final String connect47 = plugin.getConfig().getString("BungeeSettings.protocolID.47");
			final String connect109 = plugin.getConfig().getString("BungeeSettings.protocolID.109");
			final String connect210 = plugin.getConfig().getString("BungeeSettings.protocolID.210");
			
            final int pVersion = instance.getPlayerVersion(player);
            
            final ByteArrayOutputStream b = new ByteArrayOutputStream();
            // The stream is new for each login and only one branch writes to it, so each payload
            // carries exactly the two strings.
            final DataOutputStream out = new DataOutputStream(b);
			
			if(pVersion == 47) {
				try {
					out.writeUTF("Connect");
					out.writeUTF(connect47);
					player.sendPluginMessage(plugin, "BungeeCord", b.toByteArray());
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else if(pVersion == 109 || pVersion == 108 || pVersion == 107) {
				try {
					out.writeUTF("Connect");
					out.writeUTF(connect109);
					player.sendPluginMessage(plugin, "BungeeCord", b.toByteArray());
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else if(pVersion == 210) {
				try {
					out.writeUTF("Connect");
					out.writeUTF(connect210);
					player.sendPluginMessage(plugin, "BungeeCord", b.toByteArray());
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		} else {
			plugin.consola.sendMessage("Not using Bungee cord!");
		}
		
	}
	

}
