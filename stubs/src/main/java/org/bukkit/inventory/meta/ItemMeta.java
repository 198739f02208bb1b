// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta {
	String getDisplayName();
	void setDisplayName(String name);
	List<String> getLore();
	void setLore(List<String> lore);
	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
	Map<Enchantment, Integer> getEnchants();
	void addItemFlags(ItemFlag... itemFlags);
	Set<ItemFlag> getItemFlags();
}
