/*
 * Contract for sending a message to a player's action bar.
 */
package me.RenviRio.UltraLobby.utils;

import org.bukkit.entity.Player;

public interface Actionbar {

	public void sendActionbar(Player player, String message);
	
}
