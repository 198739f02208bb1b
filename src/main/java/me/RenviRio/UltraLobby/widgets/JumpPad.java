/*
 * Launches players who step onto a jump pad in an enabled world. A pad is a block of the
 * configured plate material at the player's feet, standing on a block of the configured base
 * material. Every move event re-reads the materials and effects from the widgets config.
 */
package me.RenviRio.UltraLobby.widgets;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Colors;
import me.RenviRio.UltraLobby.utils.ParticleEffect;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class JumpPad implements Listener {

	private Main plugin;
	
	public JumpPad(Main pl) {
		this.plugin = pl;
	}
	
	@EventHandler
	public void jumpPad(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		for(String mundos : plugin.getConfig().getStringList("enabledWorlds")) {
			if(player.getWorld().getName().equalsIgnoreCase(mundos)) {
				// Material.getMaterial needs the exact constant name. An unknown name gives null,
				// which never equals a block type, so no pad triggers.
				if(player.getLocation().getBlock().getType() == Material.getMaterial(plugin.getWidgets().getString("JumpPads.settings.pressurePlate"))) {
					if(player.getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock().getType() == Material.getMaterial(plugin.getWidgets().getString("JumpPads.settings.blockBelow"))) {
						// The look direction is scaled by "JumpPads.settings.jump" and the
						// vertical part set to 1. With jump 2.0 while facing (0,0,1), the velocity
						// is (0,1,2).
						Vector v = player.getLocation().getDirection().multiply(plugin.getWidgets().getDouble("JumpPads.settings.jump")).setY(1);
						player.setVelocity(v);
						if(plugin.getWidgets().getBoolean("JumpPads.settings.particles")) {
							// Unlike DoubleJump, these names are not upper-cased, so the config
							// must hold the exact enum constant names.
							ParticleEffect.valueOf(plugin.getWidgets().getString("JumpPads.configurable.particles")).display(15, 10, 0, 0, 0, player.getLocation(), 20);
						}
						if(plugin.getWidgets().getBoolean("JumpPads.settings.sound")) {
							player.playSound(player.getLocation(), Sound.valueOf(plugin.getWidgets().getString("JumpPads.configurable.sound")), 1, 1);
						}
						if(plugin.getWidgets().getBoolean("JumpPads.settings.message")) {
							player.sendMessage(Colors.msgColor(plugin.getWidgets().getString("JumpPads.configurable.message")));	
						}
						// Negative fall distance absorbs the drop after the launch, so landing
						// does no fall damage.
						player.setFallDistance(-100.0F);
					}
				}
			}
		}
	}
	
}
