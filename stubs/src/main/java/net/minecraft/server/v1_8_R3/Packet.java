// Stand-in for the v1_8_R3 server internals: the chat packet and the player handle.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
