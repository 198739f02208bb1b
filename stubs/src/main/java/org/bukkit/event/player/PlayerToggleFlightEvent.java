// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerToggleFlightEvent extends PlayerEvent implements Cancellable {
	private final boolean isFlying;

	public PlayerToggleFlightEvent(Player player, boolean isFlying) {
		super(player);
		this.isFlying = isFlying;
	}

	public boolean isFlying() {
		return isFlying;
	}
}
