// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity {
	String getDisplayName();
	void sendRawMessage(String message);
	void playSound(Location location, Sound sound, float volume, float pitch);
	double getHealth();
	boolean getAllowFlight();
	void setAllowFlight(boolean flight);
	boolean isFlying();
	void setFlying(boolean value);
	boolean performCommand(String command);
	void setPlayerListName(String name);
	void sendPluginMessage(Plugin source, String channel, byte[] message);
}
