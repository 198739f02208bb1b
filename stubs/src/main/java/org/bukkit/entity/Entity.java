// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
	World getWorld();
	Location getLocation();
	boolean teleport(Location location);
	void setVelocity(Vector velocity);
	void setFallDistance(float distance);
}
