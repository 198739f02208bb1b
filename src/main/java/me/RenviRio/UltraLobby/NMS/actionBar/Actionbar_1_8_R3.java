/*
 * Puts a message in a player's action bar by handing it to the plugin's ActionBar helper instead
 * of building a chat packet here.
 */
package me.RenviRio.UltraLobby.NMS.actionBar;

import me.RenviRio.UltraLobby.apis.ActionBar;
import me.RenviRio.UltraLobby.utils.Actionbar;

import org.bukkit.entity.Player;

public class Actionbar_1_8_R3 implements Actionbar {

	@Override
	public void sendActionbar(Player player, String message) {
		ActionBar.sendActionBar(player, message);
	}
}
