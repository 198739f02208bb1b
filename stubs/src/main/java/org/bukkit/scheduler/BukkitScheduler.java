// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
	void cancelTask(int taskId);
}
