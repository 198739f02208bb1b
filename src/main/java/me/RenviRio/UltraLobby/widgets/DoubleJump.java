/*
 * Gives players a second, directional jump in the worlds listed in "enabledWorlds". onPlayerMove
 * turns on allowFlight while the player stands on a solid block. Pressing jump in mid-air then
 * fires onPlayerToggleFlight, which cancels real flight, turns allowFlight off and launches the
 * player. Because of that, another double jump needs ground contact first. onPlayerChangedWorld
 * removes the granted flight when a player leaves the enabled worlds.
 */
package me.RenviRio.UltraLobby.widgets;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Colors;
import me.RenviRio.UltraLobby.utils.ParticleEffect;
import me.RenviRio.UltraLobby.utils.Perms;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class DoubleJump implements Listener {

	private Main plugin;

	public DoubleJump(Main pl) {
		this.plugin = pl;
	}
	
	@EventHandler
	public void onPlayerToggleFlight(PlayerToggleFlightEvent e) {
		Player player = e.getPlayer();
		if(!player.hasPermission(Perms.djump) && !player.hasPermission(Perms.all)) return;
		// Creative and spectator players keep their normal flight toggle.
		if(player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) {
			return;
		}
		for(String mundos : plugin.getConfig().getStringList("enabledWorlds")) {
			if(player.getWorld().getName().equalsIgnoreCase(mundos)) {
				if(plugin.getWidgets().getBoolean("DoubleJump.settings.enabled")) {
					// Cancelling the toggle and clearing allowFlight uses up the double jump until
					// onPlayerMove grants it again on landing.
					e.setCancelled(true);
					player.setAllowFlight(false);
					player.setFlying(false);
					// The look direction is scaled by 1.5 and its vertical part forced to 1.
					// Looking level along x, (1,0,0) becomes (1.5,1,0).
					player.setVelocity(player.getLocation().getDirection().multiply(1.5).setY(1));
					if(plugin.getWidgets().getBoolean("DoubleJump.settings.particles")) {
						// The configured particle and sound names are upper-cased before enum
						// lookup, so lower-case names in the config work. An unknown name makes
						// valueOf throw.
						ParticleEffect.valueOf(plugin.getWidgets().getString("DoubleJump.configurable.particles").toUpperCase()).display(15, 10, 0, 0, 0, player.getLocation(), 200);
					}
					if(plugin.getWidgets().getBoolean("DoubleJump.settings.sound")) {
						player.playSound(player.getLocation(), Sound.valueOf(plugin.getWidgets().getString("DoubleJump.configurable.sound").toUpperCase()), 1, 1);
					}
					if(plugin.getWidgets().getBoolean("DoubleJump.settings.message")) {
						player.sendMessage(Colors.msgColor(plugin.getWidgets().getString("DoubleJump.configurable.message")));	
					}
				}
			}
		}
	}
			
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {	
		Player player = event.getPlayer();
		for(String mundos : plugin.getConfig().getStringList("enabledWorlds")) {
			if(player.getWorld().getName().equalsIgnoreCase(mundos)) {
				if(plugin.getWidgets().getBoolean("DoubleJump.settings.enabled") && player.getGameMode() != GameMode.CREATIVE && (player.hasPermission(Perms.djump) || player.hasPermission(Perms.all))) {
					// Checks the block one below the player's feet, so flight is only granted on a
					// surface.
					if(player.getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock().getType() != Material.AIR) {
						// Skipping players who are already flying leaves flight they got some
						// other way untouched.
						if(!player.isFlying()) {
							player.setAllowFlight(true);
						}
					}
				}
			}
		}
    }

	@EventHandler
	public void onPlayerChangedWorld(PlayerChangedWorldEvent event) {
		Player player = event.getPlayer();
		if(player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) return;
		if(!plugin.getWidgets().getBoolean("DoubleJump.settings.enabled") || (!player.hasPermission(Perms.djump) && !player.hasPermission(Perms.all))) return;
		// desde and hacia are OR-ed over the whole list. They become true if the old or new world
		// matches any entry, ignoring case.
		boolean desde = false, hacia = false;
		for(String mundos : plugin.getConfig().getStringList("enabledWorlds")) {
			desde |= event.getFrom().getName().equalsIgnoreCase(mundos);
			hacia |= player.getWorld().getName().equalsIgnoreCase(mundos);
		}
		// Leaving the enabled worlds takes back the flight that onPlayerMove granted there.
		if(desde && !hacia) {
			player.setAllowFlight(false);
			player.setFlying(false);
		}
	}

}
