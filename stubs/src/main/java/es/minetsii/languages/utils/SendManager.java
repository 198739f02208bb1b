// Stand-in for the languages plug-in: reads and sends a plug-in's messages.
package es.minetsii.languages.utils;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class SendManager {
	/** The message at the path, coloured; where there is none, the given text itself. */
	public static String getMessage(String path, Plugin plugin) {
		YamlConfiguration messages = LanguageUtils.MESSAGES.get(plugin.getName());
		String message = messages == null ? null : messages.getString(path);
		return ChatColor.translateAlternateColorCodes('&', message == null ? path : message);
	}

	public static void sendMessage(String path, Player player, boolean prefix, Plugin plugin) {
		player.sendMessage((prefix ? getMessage("prefix", plugin) : "") + getMessage(path, plugin));
	}
}
