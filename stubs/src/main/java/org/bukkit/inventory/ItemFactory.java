// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public interface ItemFactory {
	ItemMeta getItemMeta(Material material);
}
