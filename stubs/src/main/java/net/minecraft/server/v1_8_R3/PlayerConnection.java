// Stand-in for the v1_8_R3 server internals: the chat packet and the player handle.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerConnection {
	private final CraftPlayer player;

	public PlayerConnection(CraftPlayer player) {
		this.player = player;
	}

	/** A chat packet of type 2 shows above the hotbar, as the action bar. */
	public void sendPacket(Packet packet) {
		if (packet instanceof PacketPlayOutChat) {
			PacketPlayOutChat chat = (PacketPlayOutChat) packet;
			player.show((chat.b == 2 ? "action bar: " : "") + chat.a.getText());
		}
	}
}
