// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();
	ConsoleCommandSender getConsoleSender();
	Messenger getMessenger();
	ServicesManager getServicesManager();
	BukkitScheduler getScheduler();
	Collection<? extends Player> getOnlinePlayers();
	int getMaxPlayers();
	World getWorld(String name);
	int broadcastMessage(String message);
	Inventory createInventory(InventoryHolder owner, int size, String title);
	ItemFactory getItemFactory();
	PluginCommand getPluginCommand(String name);
	boolean dispatchCommand(CommandSender sender, String commandLine);
}
