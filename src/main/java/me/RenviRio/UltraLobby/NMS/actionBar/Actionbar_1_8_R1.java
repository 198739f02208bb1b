/*
 * Puts a message in a player's action bar by building a JSON text component from it and sending a
 * chat packet on the player's connection.
 */
package me.RenviRio.UltraLobby.NMS.actionBar;

import me.RenviRio.UltraLobby.utils.Actionbar;
import net.minecraft.server.v1_8_R1.IChatBaseComponent;
import net.minecraft.server.v1_8_R1.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Actionbar_1_8_R1 implements Actionbar {

	/**
	 * Backslashes are doubled before quotes are escaped, so a"b becomes a\"b; the other order
	 * would give a\\"b, which ends the JSON string at the quote.
	 */
	@Override
	public void sendActionbar(Player player, String message) {
		// chat type 2 shows the message above the hotbar
		IChatBaseComponent component = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutChat(component, (byte) 2));
	}
}
