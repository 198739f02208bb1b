// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
	public PlayerDropItemEvent(Player player) {
		super(player);
	}
}
