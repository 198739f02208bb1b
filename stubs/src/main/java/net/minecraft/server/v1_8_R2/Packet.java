// Compile-only stand-in for the v1_8_R2 server internals; only a v1_8_R2 server runs this code.
package net.minecraft.server.v1_8_R2;

public interface Packet {
}
