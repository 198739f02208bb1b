// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.plugin;

public interface ServicesManager {
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
