// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit;

public enum Sound {
	CLICK, ENDERDRAGON_WINGS, FIREWORK_LAUNCH
}
