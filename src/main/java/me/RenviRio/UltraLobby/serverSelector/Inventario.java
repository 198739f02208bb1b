/*
 * Builds and opens the server-selector chest for one player from the servers configuration. The
 * title and size come from Settings.Inventory. Each key under Items becomes one item with a name,
 * lore, numeric ID and data value, an optional enchantment and a 1-based slot. When PlaceholderAPI
 * is enabled, names and lore lines are also filled in for the viewing player; otherwise the same
 * steps run without placeholders. Attribute and enchantment tooltips are hidden on every item.
 */
package me.RenviRio.UltraLobby.serverSelector;

import java.util.ArrayList;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Colors;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Inventario {

	private Main plugin;
	
	public Inventario(Main pl) {
		plugin = pl;
	}
	
	public void abrirInventario(Player player) {
		if (Main.PlaceholderEnable) {
			String name = PlaceholderAPI.setPlaceholders(player, plugin.getServers().getString("Settings.Inventory.name"));
			int rows = plugin.getServers().getInt("Settings.Inventory.rows");
			// The rows value is used as the slot count, and createInventory needs a multiple of 9;
			// for example, 27 gives three rows.
			Inventory inv = Bukkit.createInventory(null, rows, Colors.msgColor(name));
	
			for(String key : plugin.getServers().getConfigurationSection("Items").getKeys(false)) {
				// Unlike the lore below, the name is coloured before placeholders are filled in.
				String itemName = PlaceholderAPI.setPlaceholders(player, Colors.msgColor(plugin.getServers().getString("Items." + key + ".itemName")));	
				ArrayList<String> itemLore = new ArrayList<>();
				for(String ln : plugin.getServers().getStringList("Items." + key + ".itemLore")) {
					ln = PlaceholderAPI.setPlaceholders(player, ln);
					// Every & becomes §, so a literal & in a lore line also turns into a colour
					// code.
					itemLore.add(ln.replaceAll("&", "§"));
				}
				int itemID = plugin.getServers().getInt("Items." + key + ".itemID.ID");
				short itemData = (short)plugin.getServers().getInt("Items." + key + ".itemID.DATA");
				boolean addEnchant = plugin.getServers().getBoolean("Items." + key + ".itemEnchant.enabled");
				// The enchantment key must be present even when enchanting is disabled, because
				// its value is upper-cased before the flag is checked.
				String enchantment = plugin.getServers().getString("Items." + key + ".itemEnchant.enchantment").toUpperCase();
				int slotInInv = plugin.getServers().getInt("Items." + key + ".slotInInventory");
	
				ItemStack item = new ItemStack(itemID, 1, itemData);
				ItemMeta itemMeta = item.getItemMeta();
				itemMeta.setDisplayName(itemName);
				itemMeta.setLore(itemLore);
				if (addEnchant) {
					// getByName needs a Bukkit enchantment constant name; the level is 1, and true
					// lets it pass normal level limits.
					itemMeta.addEnchant(Enchantment.getByName(enchantment), 1, true);
				}
				itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
				itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				item.setItemMeta(itemMeta);
	
				// Config slots start at 1: slotInInventory 1 fills index 0, and 9 fills the last
				// slot of the first row.
				inv.setItem(slotInInv - 1, item);
			}
			player.openInventory(inv);
		} else {
			// Same build as above without placeholders; the title here goes through msgColor
			// twice.
			String name = Colors.msgColor(plugin.getServers().getString("Settings.Inventory.name"));
			int rows = plugin.getServers().getInt("Settings.Inventory.rows");
			Inventory inv = Bukkit.createInventory(null, rows, Colors.msgColor(name));
			
			for(String key : plugin.getServers().getConfigurationSection("Items").getKeys(false)) {
				String itemName = Colors.msgColor(plugin.getServers().getString("Items." + key + ".itemName"));
				ArrayList<String> itemLore = new ArrayList<>();
				for(String ln : plugin.getServers().getStringList("Items." + key + ".itemLore")) {
					itemLore.add(ln.replaceAll("&", "§"));
				}
				int itemID = plugin.getServers().getInt("Items." + key + ".itemID.ID");
				short itemData = (short)plugin.getServers().getInt("Items." + key + ".itemID.DATA");
				boolean addEnchant = plugin.getServers().getBoolean("Items." + key + ".itemEnchant.enabled");
				String enchantment = plugin.getServers().getString("Items." + key + ".itemEnchant.enchantment").toUpperCase();
				int slotInInv = plugin.getServers().getInt("Items." + key + ".slotInInventory");
				
				ItemStack item = new ItemStack(itemID, 1, itemData);
				ItemMeta itemMeta = item.getItemMeta();
				itemMeta.setDisplayName(itemName);
				itemMeta.setLore(itemLore);
				if (addEnchant) {
					itemMeta.addEnchant(Enchantment.getByName(enchantment), 1, true);
				}
				itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
				itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				item.setItemMeta(itemMeta);
				
				inv.setItem(slotInInv - 1, item);
			}
			player.openInventory(inv);
		}
	}
}
