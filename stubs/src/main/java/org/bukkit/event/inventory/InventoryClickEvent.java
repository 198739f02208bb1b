// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * getCurrentItem returns the stack given here; Bukkit reads the clicked view slot.
 */
public class InventoryClickEvent extends Event implements Cancellable {
	private final HumanEntity whoClicked;
	private final Inventory inventory;
	private final ItemStack current;

	public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, ItemStack current) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.current = current;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return current;
	}
}
