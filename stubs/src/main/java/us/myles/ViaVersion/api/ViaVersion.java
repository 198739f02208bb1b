// Stand-in for ViaVersion: a player's version is the protocol the player joined with.
package us.myles.ViaVersion.api;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class ViaVersion {
	public static ViaVersionAPI getInstance() {
		return player -> ((CraftPlayer) player).getProtocol();
	}
}
