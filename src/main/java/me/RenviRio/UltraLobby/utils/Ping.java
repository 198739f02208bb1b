package me.RenviRio.UltraLobby.utils;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Ping {

	/**
	 * The ping the server measured for the player, in milliseconds.
	 */
	public int getPing(Player player) {
		return ((CraftPlayer) player).getHandle().ping;
	}
}
