// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	@Deprecated
	public ItemStack(int type, int amount, short damage) {
		this.type = Material.getMaterial(type);
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	/** The server makes the meta; the stand-in keeps one per stack. */
	public ItemMeta getItemMeta() {
		if (meta == null) meta = org.bukkit.Bukkit.getServer().getItemFactory().getItemMeta(type);
		return meta;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		this.meta = itemMeta;
		return true;
	}
}
