// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit;

/** The materials the plug-in's default files name, with their 1.8 ids. */
public enum Material {
	AIR(0), STONE(1), GRASS(2), WOOL(35), STONE_PLATE(70), GOLD_PLATE(147), REDSTONE_BLOCK(152), COMPASS(345);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(String name) {
		for (Material m : values()) if (m.name().equals(name)) return m;
		return null;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) if (m.id == id) return m;
		return null;
	}
}
