// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.inventory;

public abstract class InventoryView {
	public abstract Inventory getTopInventory();
}
