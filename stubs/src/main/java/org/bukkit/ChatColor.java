// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit;

public enum ChatColor {
	;

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}
}
