/*
 * Reacts to clicks in the server-selector inventory, which it recognises by comparing the
 * inventory title with the coloured Settings.Inventory.name. For each configured item it reads
 * itemExecutor. If the clicked item's display name matches that item's itemName, it cancels the
 * click and performs the action. connect sends a BungeeCord Connect plugin message naming the
 * target server, and teleport moves the player to a named spawn from the spawns configuration. Any
 * other action reports an error: in detail to players with errorDAdmin and the console, otherwise
 * as a short notice.
 */
package me.RenviRio.UltraLobby.serverSelector;

import es.minetsii.languages.utils.SendManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Colors;
import me.RenviRio.UltraLobby.utils.Perms;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class ejecutarAcciones implements Listener{
	
	private Main plugin;
	
	public ejecutarAcciones(Main pl) {
		plugin = pl;
	}
	
	@EventHandler
	public void alHacerClick(InventoryClickEvent e) {
		Player player = (Player)e.getWhoClicked();
		Inventory inv = e.getInventory();
		
		// The title match ignores case, and any inventory whose title equals the configured name
		// is handled the same way.
		if (inv.getName().equalsIgnoreCase(Colors.msgColor(plugin.getServers().getString("Settings.Inventory.name")))) {
			// The loop continues after a match, so if two items share an itemName, both actions
			// run for one click.
			for(String key : plugin.getServers().getConfigurationSection("Items").getKeys(false)) {
				
				// itemExecutor has the form "<action>:<target>"
				String action = plugin.getServers().getString("Items." + key + ".itemExecutor");
				// Only the first two parts are used. "connect:hub" gives action connect and target
				// hub; without a colon the target is empty.
				String[] split1 = action.split(":");
				String actionFinal = split1[0];
				String target = split1.length > 1 ? split1[1] : "";
				String itemName = Colors.msgColor(plugin.getServers().getString("Items." + key + ".itemName"));
				
				// Items match by display name, case-insensitively. The click is cancelled only
				// when a configured itemName matches; an empty slot or an unnamed item matches none.
				if (e.getCurrentItem() != null && e.getCurrentItem().getItemMeta() != null && itemName.equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
					e.setCancelled(true);
					
					if (actionFinal.equalsIgnoreCase("connect")) {
						// ask BungeeCord to move the player to the target server
						ByteArrayOutputStream b = new ByteArrayOutputStream();
				        DataOutputStream out = new DataOutputStream(b);
				        try {
				           // The BungeeCord channel reads the subcommand and then the server name
				           // as two UTF strings, in this order.
				           out.writeUTF("Connect");
				           out.writeUTF(target);
				        } catch (IOException e1) {
				           e1.printStackTrace();
				           
				           // Unlike the unknown-action case below, this console report is written
				           // whatever the player's permissions.
				           if (player.hasPermission(Perms.errorDAdmin)) {
								player.sendMessage(plugin.errorDetected + "§6Error detected teleporting you to another server with §fServerSelector.");
								player.sendMessage(plugin.errorDetected + "§6See console!");				           
				           }
				           else {
								player.sendMessage("§cError detected teleporting you to another server, report this to an admin!");					        	   
				           }
				           
							plugin.consola.sendMessage("§4§lUltraLobby Error Detector§7§m---");
							plugin.consola.sendMessage("");
							plugin.consola.sendMessage("§cError detected sending a player to");
							plugin.consola.sendMessage("§cother server with §fServer Selector");
							plugin.consola.sendMessage("§6Report this error: §eAA55SF");
							plugin.consola.sendMessage("");
							plugin.consola.sendMessage("§4§lUltraLobby Error Detector§7§m---");
				        }
				        // Placed after the try block, so it runs whether or not writing succeeded;
				        // Bukkit requires the BungeeCord channel to be registered as outgoing for
				        // this plugin.
				        player.sendPluginMessage(plugin, "BungeeCord", b.toByteArray());	
					}
					else if (actionFinal.equalsIgnoreCase("teleport")) {
						// The target names a child of Spawns whose location section holds x, y, z,
						// pitch, yaw and world.
						if (plugin.getSpawns().getConfigurationSection("Spawns").contains(target)) {
							
							double x = plugin.getSpawns().getDouble("Spawns." + target + "." + "location.x");
							double y = plugin.getSpawns().getDouble("Spawns." + target + "." + "location.y");
							double z = plugin.getSpawns().getDouble("Spawns." + target + "." + "location.z");
							float pitch = (float)plugin.getSpawns().getDouble("Spawns." + target + "." + "location.pitch");
							float yaw = (float)plugin.getSpawns().getDouble("Spawns." + target + "." + "location.yaw");
							String world = plugin.getSpawns().getString("Spawns." + target + "." + "location.world");
							
						    // Yaw and pitch are set afterwards because this four-argument
						    // constructor leaves them at zero.
						    Location loc = new Location(Bukkit.getWorld(world), x, y, z);
						    loc.setYaw(yaw);
						    loc.setPitch(pitch);
						    
						    player.teleport(loc);
						}
						else {
							SendManager.sendMessage("Spawns.noExists", player, plugin.usePrefix, plugin);
						}
					}
					else {
						// Unknown actions, such as a misspelled prefix, land here; the console
						// lines are written only when the clicker has errorDAdmin.
						if(player.hasPermission(Perms.errorDAdmin)) {
							player.sendMessage(plugin.errorDetected + "§6Error detected getting executor of §fServerSelector");
							player.sendMessage(plugin.errorDetected + "§6See console!");
							
							plugin.consola.sendMessage("§4§lUltraLobby Error Detector§7§m---");
							plugin.consola.sendMessage("");
							plugin.consola.sendMessage("§cError getting executor from §fserverSelector.yml");
							plugin.consola.sendMessage("§6Change this line:");
							plugin.consola.sendMessage("§6§l<itemClicked>.itemExecutor");
							plugin.consola.sendMessage("§aYou only can put §5connect: §aor §5teleport:");
							plugin.consola.sendMessage("");
							plugin.consola.sendMessage("§4§lUltraLobby Error Detector§7§m---");
						}
						else {
							player.sendMessage("§cError detected teleporting you to another server, report this to an admin!");
						}
					}
				}
			}
		}
	}
}
