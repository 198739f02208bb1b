// Stand-in for the languages plug-in: fired when it loads languages, to gather the plug-ins that use them.
package es.minetsii.languages.events.custom;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;

public class LangsLoadEvent extends Event {
	private final List<Plugin> plugins = new ArrayList<>();

	public void addPlugin(Plugin plugin) {
		plugins.add(plugin);
	}

	public List<Plugin> getPlugins() {
		return plugins;
	}
}
