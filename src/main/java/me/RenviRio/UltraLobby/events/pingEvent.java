/*
 * Lets a player whose chat is taken over through plugin.chatBlocked control a live ping display
 * with chat keywords: [Start] begins a task that shows the ping on the action bar, [Stop] ends it,
 * and [Cancel] leaves the mode. Task ids are kept per player in tareas, and pararTarea is the one
 * place that cancels them; [Start], [Stop] and quit all use it.
 */
package me.RenviRio.UltraLobby.events;

import java.util.HashMap;
import java.util.Map;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Ping;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class pingEvent implements Listener {

	
	private Main plugin;
	// The id of each player's repeating ping task.
	private Map<Player, Integer> tareas = new HashMap<>();
	
	public pingEvent(Main pl) {
		this.plugin = pl;
	}
	
	
	//Ping get Event
		
		@EventHandler(priority = EventPriority.HIGHEST)
		public void hablar(AsyncPlayerChatEvent e) {

			final Player player = e.getPlayer();
			
			// Only players in chatBlocked get past this check. Their chat is cancelled whatever
			// they type, so it is never broadcast, and text that starts with none of the three
			// keywords does nothing more.
			if(plugin.chatBlocked.containsKey(player) && plugin.chatBlocked.containsValue(player)) {
			
			e.setCancelled(true);
			
			if(e.getMessage().startsWith("[Start]")) {
				
			player.sendMessage("§6§lPing Schedule §b§m-------------------");
			player.sendMessage("");
			player.sendMessage("§6Ping schedule started! See your §fHotBar§6!");
			player.sendMessage("§fTo cancel schedule, write §c§l[Stop]");
			player.sendMessage("");
			player.sendMessage("§b§m----------------------------");
				
			// Repeats every 20 ticks, starting after 20. A second [Start] replaces the running task.
			pararTarea(player);
			tareas.put(player, Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

				@Override
				public void run() {
						// A new Ping is created on every run to read the player's ping for this
						// bar.
						final Ping pingGetter = new Ping();
						plugin.getActionBar().sendActionbar(player, "§a§lYour Ping Is: §c§l" +  pingGetter.getPing(player) + "§a§lms!");
				}
				
			},20L, 20L));
				
			} else if (e.getMessage().startsWith("[Stop]")) {
				
				// This cancels only this player's ping task.
				pararTarea(player);
				
				player.sendMessage("§6§lPing Schedule §b§m-------------------");
				player.sendMessage("");
				player.sendMessage("§6Ping schedule stoped!");
				player.sendMessage("");
				player.sendMessage("§b§m----------------------------");
				
				plugin.chatBlocked.remove(player);
			} else if (e.getMessage().startsWith("[Cancel]")) {
				
				// [Cancel] only removes the player from chatBlocked and does not call pararTarea,
				// so a running task keeps going until [Stop] or quit.
				plugin.chatBlocked.remove(player);
				
				player.sendMessage("§6§lPing Schedule §b§m-------------------");
				player.sendMessage("");
				player.sendMessage("§6Ping schedule canceled!");
				player.sendMessage("");
				player.sendMessage("§b§m----------------------------");
			}
			
		}
			
	}
		
		// Leaving ends the player's ping task.
		@EventHandler
		public void salir(PlayerQuitEvent e) {
			pararTarea(e.getPlayer());
		}
		
		// Cancels the player's ping task, if one runs.
		private void pararTarea(Player player) {
			Integer tarea = tareas.remove(player);
			if(tarea != null) Bukkit.getServer().getScheduler().cancelTask(tarea);
		}

	
	
}
