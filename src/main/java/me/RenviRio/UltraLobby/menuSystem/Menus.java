/*
 * Builds chest inventories from the plugin's menu configuration and opens them for a player. For
 * each key under "Menus" it reads a colored, placeholder-expanded title and a size, then fills
 * slots with items built from an "id:data" string, a colored name and a per-player
 * placeholder-expanded lore.
 */
package me.RenviRio.UltraLobby.menuSystem;

import java.util.ArrayList;
import java.util.List;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Colors;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Menus {
    private Main plugin;
    
    public Menus(Main pl){
        plugin = pl;
        
    }
    public void crearMenu(Player player){
        for(String key : plugin.getMenus().getConfigurationSection("Menus").getKeys(false)){
            //Loading menu title
            String titlePlaceholder = Colors.msgColor(plugin.getMenus().getString("Menus." + key + ".menuSettings." + "title"));
            String finalTitle = PlaceholderAPI.setPlaceholders(player, titlePlaceholder);
            
            //Loading menu rows
            int rows = plugin.getMenus().getInt("Menus." + key + ".menuSettings." + "rows");
            // The second argument is a slot count, not a row count, so the configured value must
            // be a multiple of nine, e.g. 27 for three rows.
            Inventory inv = Bukkit.createInventory(null, rows, finalTitle);
            //Loading items to the menu.
            for(String contents : plugin.getMenus().getConfigurationSection("Menus." + key + "." + "menuContents").getKeys(false)){
                String serialized = plugin.getMenus().getString("Menus." + key + "." + "menuContents." + contents + ".itemID");
                // itemID must look like "35:14", giving id 35 and data 14; a missing colon or a
                // non-number throws and stops every remaining menu.
                String[] split = serialized.split(":");
                int itemId = Integer.parseInt(split[0]);
                byte data = Byte.parseByte(split[1]);
                ItemStack item = new ItemStack(itemId, 1, data);
                ItemMeta itemMeta = item.getItemMeta();
                itemMeta.setDisplayName(Colors.msgColor(plugin.getMenus().getString("Menus." + key + "." + "menuContents." + contents + ".itemName")));
                ArrayList<String> itemLore = new ArrayList<>();
                for(String ln : plugin.getMenus().getStringList("Menus." + key + "." + "menuContents." + contents + ".itemLore")){
                    // Lore lines get raw '&' to '§' swapping here rather than Colors.msgColor.
                    itemLore.add(ln.replaceAll("&", "§"));
                }
                List<String> loreFinal = PlaceholderAPI.setPlaceholders(player, itemLore);
                itemMeta.setLore(loreFinal);
                item.setItemMeta(itemMeta);
                // Entries sharing a slot overwrite each other, the later one kept.
                inv.setItem(plugin.getMenus().getInt("Menus." + key + "." + "menuContents." + contents + ".itemSlot"), item);
                
            }
            // The open sits inside the key loop, so with several menus each replaces the previous
            // one in turn.
            player.openInventory(inv);
        }
     }
}
