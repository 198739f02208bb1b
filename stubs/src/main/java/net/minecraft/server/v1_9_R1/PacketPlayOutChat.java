// Compile-only stand-in for the v1_9_R1 server internals; only a v1_9_R1 server runs this code.
package net.minecraft.server.v1_9_R1;

public class PacketPlayOutChat implements Packet {
	public PacketPlayOutChat(IChatBaseComponent component, byte type) {
	}
}
