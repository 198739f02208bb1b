// Compile-only stand-in for the v1_9_R2 server internals; only a v1_9_R2 server runs this code.
package net.minecraft.server.v1_9_R2;

public class PlayerConnection {
	public void sendPacket(Packet packet) {
	}
}
