// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends Entity, CommandSender {
	GameMode getGameMode();
	void setGameMode(GameMode mode);
	InventoryView openInventory(Inventory inventory);
}
