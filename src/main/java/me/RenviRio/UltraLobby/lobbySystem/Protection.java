/*
 * Cancels block breaking, block placing, item dropping and player damage inside the worlds listed
 * under enabledWorlds in the main config. Each handler walks that list and compares the event's
 * world name case-insensitively. The first three handlers let players with the bypass or all
 * permission through. For everyone else, when the lobby file's Settings.Messages flag for that
 * action is true, they send its colour-translated message. Damage has no permission check, so any
 * damage to a player in a listed world is cancelled.
 */
package me.RenviRio.UltraLobby.lobbySystem;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Colors;
import me.RenviRio.UltraLobby.utils.Perms;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class Protection implements Listener{
	
	private Main plugin;
	
	public Protection(Main pl) {
		plugin = pl;
	}
	
	@EventHandler
	public void protectBreak(BlockBreakEvent e) {
		Player player = e.getPlayer();
		// The loop does not stop at a match, so a world listed twice sends the message once per
		// match.
		for(String mundos : plugin.getConfig().getStringList("enabledWorlds")) {
			if (player.getWorld().getName().equalsIgnoreCase(mundos)) {
				if (!player.hasPermission(Perms.bypass) && !player.hasPermission(Perms.all)) {
					e.setCancelled(true);
					if (plugin.getLobby().getBoolean("Settings.Messages.onBlockBreak")) {
						player.sendMessage(Colors.msgColor(plugin.getLobby().getString("Messages.onBlockBreak")));
					}
				}
			}
		}
	}
	
	@EventHandler
	public void protectPlace(BlockPlaceEvent e) {
		Player player = e.getPlayer();
		for(String mundos : plugin.getConfig().getStringList("enabledWorlds")) {
			if (player.getWorld().getName().equalsIgnoreCase(mundos)) {
				if (!player.hasPermission(Perms.bypass) && !player.hasPermission(Perms.all)) {
					e.setCancelled(true);
					if (plugin.getLobby().getBoolean("Settings.Messages.onBlockPlace")) {
						player.sendMessage(Colors.msgColor(plugin.getLobby().getString("Messages.onBlockPlace")));
					}
				}
			}
		}
	}
	
	@EventHandler
	public void protectDropItems(PlayerDropItemEvent e) {
		Player player = e.getPlayer();
		for(String mundos : plugin.getConfig().getStringList("enabledWorlds")) {
			if (player.getWorld().getName().equalsIgnoreCase(mundos)) {
				if (!player.hasPermission(Perms.bypass) && !player.hasPermission(Perms.all)) {
					e.setCancelled(true);
					if (plugin.getLobby().getBoolean("Settings.Messages.onDropItems")) {
						player.sendMessage(Colors.msgColor(plugin.getLobby().getString("Messages.onDropItems")));
					}
				}
			}
		}
	}
	
	@EventHandler
	public void protectDamage(EntityDamageEvent e) {
		for(String mundos : plugin.getConfig().getStringList("enabledWorlds")) {
			if(e.getEntity().getWorld().getName().equalsIgnoreCase(mundos)) {
				// Non-player entities take damage normally even in listed worlds.
				if (e.getEntity() instanceof Player) {
					e.setCancelled(true);
				}
			}
		}
	}
}
