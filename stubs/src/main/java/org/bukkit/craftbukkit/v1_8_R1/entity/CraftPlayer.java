// Compile-only stand-in for the v1_8_R1 server internals; only a v1_8_R1 server runs this code.
package org.bukkit.craftbukkit.v1_8_R1.entity;

import net.minecraft.server.v1_8_R1.EntityPlayer;

public class CraftPlayer {
	public EntityPlayer getHandle() {
		throw new UnsupportedOperationException();
	}
}
