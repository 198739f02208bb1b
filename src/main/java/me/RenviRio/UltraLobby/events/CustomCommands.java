/*
 * Turns configured command words into built-in commands: when a typed command begins with one, the
 * event is cancelled and the player runs news, "ul cc g", "ul cc p" or fly instead. Each word is
 * read from config on every command.
 */
package me.RenviRio.UltraLobby.events;

import me.RenviRio.UltraLobby.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Maps configurable command words to built-in commands: news, global and personal chat
 * clearing, and fly.
 */
public class CustomCommands implements Listener {

	
	
	private Main plugin;

	public CustomCommands(Main pl) {
		this.plugin = pl;
	}
	
	//Custom command aliases (news, clear chat, fly)
	@EventHandler
	public void customCmd(PlayerCommandPreprocessEvent e) {
		
		final Player player = e.getPlayer();
        final String chat = e.getMessage();
        
        final String customCmd = plugin.getConfig().getString("newsSystem.customNewsCommand");
        
        // A space is appended to both sides, so a word must end at a space or at the end of the
        // text: with "/news" configured, "/news" and "/news 2" match and "/newsx" does not.
        // Matching is case-sensitive.
        if ((chat + " ").startsWith(customCmd + " ")) {
        	
        	e.setCancelled(true);
        	
        	player.performCommand("news");
        }
        
        // The clear-chat words come from the chat config and the other two from the main config;
        // the four checks are separate ifs, so one message can trigger more than one.
        if ((chat + " ").startsWith(plugin.getChatConfig().getString("ClearChat.customCmdGlobal") + " ")) {
        	
        	e.setCancelled(true);
        	
        	player.performCommand("ul cc g");
        	
        }
        if ((chat + " ").startsWith(plugin.getChatConfig().getString("ClearChat.customCmdPersonal") + " ")) {
        	
        	e.setCancelled(true);
        	
        	player.performCommand("ul cc p");
        }
        
        if ((chat + " ").startsWith(plugin.getConfig().getString("CustomCommands.fly") + " ")) {
        	
        	e.setCancelled(true);
        	
        	player.performCommand("fly");
        	
        }
        
	}

}
