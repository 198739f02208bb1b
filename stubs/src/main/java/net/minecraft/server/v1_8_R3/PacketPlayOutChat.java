// Stand-in for the v1_8_R3 server internals: the chat packet and the player handle.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
	final IChatBaseComponent a;
	final byte b;

	public PacketPlayOutChat(IChatBaseComponent component, byte type) {
		this.a = component;
		this.b = type;
	}
}
