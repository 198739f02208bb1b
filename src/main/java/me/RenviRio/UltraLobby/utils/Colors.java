/*
 * Turns '&' colour codes in text into Minecraft colour codes.
 */
package me.RenviRio.UltraLobby.utils;

import net.md_5.bungee.api.ChatColor;

public class Colors {
	
	public static String msgColor(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}

}
