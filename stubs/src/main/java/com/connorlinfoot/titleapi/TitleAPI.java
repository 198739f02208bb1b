// Stand-in for TitleAPI: shows the title and subtitle, and the tab header and footer, to the player.
package com.connorlinfoot.titleapi;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class TitleAPI {
	public static void sendFullTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle) {
		((CraftPlayer) player).show("title: " + title);
		((CraftPlayer) player).show("subtitle: " + subtitle);
	}

	public static void sendTabTitle(Player player, String header, String footer) {
		((CraftPlayer) player).show("tab header: " + header);
		((CraftPlayer) player).show("tab footer: " + footer);
	}
}
