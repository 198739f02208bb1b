// Stand-in for CraftBukkit v1_8_R3: a chest inventory with a title.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
	private final ItemStack[] items;
	private final String title;

	public CraftInventory(int size, String title) {
		// Unlike Bukkit 1.8, a title longer than 32 characters is not rejected.
		if (size % 9 != 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		this.items = new ItemStack[size];
		this.title = title;
	}

	@Override
	public int getSize() {
		return items.length;
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}
}
