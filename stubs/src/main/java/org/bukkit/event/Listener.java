// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.event;

public interface Listener {
}
