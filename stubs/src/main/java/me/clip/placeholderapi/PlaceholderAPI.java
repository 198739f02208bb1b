// Stand-in for PlaceholderAPI: fills %player_name%, %player_displayname% and %player_world%; other placeholders stay.
package me.clip.placeholderapi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class PlaceholderAPI {
	public static String setPlaceholders(Player player, String text) {
		if (text == null) return null;
		return text.replace("%player_name%", player.getName()).replace("%player_displayname%", player.getDisplayName())
				.replace("%player_world%", player.getWorld().getName());
	}

	public static List<String> setPlaceholders(Player player, List<String> text) {
		List<String> filled = new ArrayList<>();
		for (String line : text) filled.add(setPlaceholders(player, line));
		return filled;
	}
}
