// Compile-only stand-in for the v1_8_R2 server internals; only a v1_8_R2 server runs this code.
package org.bukkit.craftbukkit.v1_8_R2.entity;

import net.minecraft.server.v1_8_R2.EntityPlayer;

public class CraftPlayer {
	public EntityPlayer getHandle() {
		throw new UnsupportedOperationException();
	}
}
