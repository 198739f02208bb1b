// Stand-in for the languages plug-in: each plug-in's messages come from the messages.yml that
// ships in its jar and lands in its data folder.
package es.minetsii.languages.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import es.minetsii.languages.events.custom.LangsLoadEvent;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class LanguageUtils {
	static final Map<String, YamlConfiguration> MESSAGES = new HashMap<>();

	/** Writes the plug-in's messages.yml to its data folder when absent, and reads it. */
	public static void loadPlugin(Plugin plugin) {
		JavaPlugin owner = (JavaPlugin) plugin;
		File file = new File(owner.getDataFolder(), "messages.yml");
		if (!file.exists()) owner.saveResource("messages.yml", false);
		MESSAGES.put(plugin.getName(), YamlConfiguration.loadConfiguration(file));
	}

	/** Loads the languages: every plug-in that the load event gathers has its messages read again. */
	public static void loadLanguages() {
		LangsLoadEvent event = new LangsLoadEvent();
		Bukkit.getPluginManager().callEvent(event);
		for (Plugin plugin : event.getPlugins()) {
			loadPlugin(plugin);
			Bukkit.getConsoleSender().sendMessage("[Languages] Loaded the messages of " + plugin.getName());
		}
	}
}
