/*
 * Cancels a chat message that contains a word from AntiSwear.words, but only when
 * Settings.Chat.antiSwear and Settings.Chat.Enabled are both true. It then sends the sender the
 * AntiSwear.error language message with PlaceholderAPI placeholders filled.
 */
package me.RenviRio.UltraLobby.chatSystem;

import es.minetsii.languages.utils.SendManager;

import me.RenviRio.UltraLobby.Main;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class chatSwear implements Listener{

	private Main plugin;
	public chatSwear(Main pl){
		plugin = pl;
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		Player player = e.getPlayer();
		String msg = e.getMessage();
		if(plugin.getConfig().getBoolean("Settings.Chat.antiSwear") && plugin.getConfig().getBoolean("Settings.Chat.Enabled")){
			for(String words : plugin.getChatConfig().getStringList("AntiSwear.words")){
					  
						// contains already covers startsWith and is case-sensitive;
						// equalsIgnoreCase adds only whole-message matches in another case. The
						// loop keeps going after a match, so a message with two listed words sends
						// the error twice.
						if(msg.startsWith(words) || msg.contains(words) || msg.equalsIgnoreCase(words)){
							e.setCancelled(true);
							String message = SendManager.getMessage("AntiSwear.error", plugin);
							String messagef = PlaceholderAPI.setPlaceholders(player, message);
							SendManager.sendMessage(messagef, player, plugin.usePrefix, plugin);
						}
			}
		}
	}
}
