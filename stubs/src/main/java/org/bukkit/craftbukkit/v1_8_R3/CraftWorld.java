// Stand-in for CraftBukkit v1_8_R3: a world that keeps block types by position; all else is air.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class CraftWorld implements World {
	private final CraftServer server;
	private final String name;
	private final Map<String, Material> blocks = new HashMap<>();

	public CraftWorld(CraftServer server, String name) {
		this.server = server;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	private static String key(Location l) {
		return (int) Math.floor(l.getX()) + "," + (int) Math.floor(l.getY()) + "," + (int) Math.floor(l.getZ());
	}

	@Override
	public Block getBlockAt(Location location) {
		Material type = blocks.get(key(location));
		// The block keeps the type read at this call and does not follow later changes, unlike a
		// Bukkit block, which reads the world each time.
		return () -> type == null ? Material.AIR : type;
	}

	public void setType(Location location, Material type) {
		blocks.put(key(location), type);
	}

	/** Particles are shown to the players of this world within the radius. */
	@Override
	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
				for (CraftPlayer player : server.getOnlinePlayers()) {
					Location at = player.getLocation();
					if (at.getWorld() == CraftWorld.this && Math.abs(at.getX() - location.getX()) <= radius && Math.abs(at.getZ() - location.getZ()) <= radius) {
						player.show("particles " + effect + " at " + location.getX() + " " + location.getY() + " " + location.getZ());
					}
				}
			}
		};
	}
}
