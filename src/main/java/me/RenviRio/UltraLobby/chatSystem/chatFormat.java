/*
 * Listens for asynchronous chat and sets the chat format from the CustomFormat section of the chat
 * config. The format is filled with the sender's name, display name, message, and PermissionsEx
 * prefix and suffix. For an operator, every loop pass sets the OP entry, whatever the key. For
 * other players, each entry whose permission they hold overwrites the format, so the last match in
 * key order wins. With no match, the format is left as it was. The codes <1> to <10> become
 * symbols in the suffix only.
 */
package me.RenviRio.UltraLobby.chatSystem;

import java.util.regex.Matcher;

import me.RenviRio.UltraLobby.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class chatFormat implements Listener{

	private Main plugin;
	public chatFormat(Main pl){
		plugin = pl;
	}

	@EventHandler
	public void alHablar(AsyncPlayerChatEvent e){
		Player player = e.getPlayer();
		// The message ends up inside a format string, so '%' and regex replacement characters are escaped
		String msg = Matcher.quoteReplacement(e.getMessage().replace("%", "%%"));
		for(String key : plugin.getChatConfig().getConfigurationSection("CustomFormat").getKeys(false)){
			PermissionUser user = PermissionsEx.getUser(player);
			if(player.isOp()){
				// '&' becomes '§' before the placeholders are filled, so an '&' that arrives
				// through the message, prefix or suffix stays as typed.
				e.setFormat(plugin.getChatConfig().getString("CustomFormat.OP.format").replaceAll("&", "§").replaceAll("<player>", player.getName()).replaceAll("<displayName>", player.getDisplayName()).replaceAll("<msg>", msg).replaceAll("<prefix>", user.getPrefix()).replaceAll("<suffix>", user.getSuffix().replaceAll("<1>", "»").replaceAll("<2>", "«").replaceAll("<3>", "►").replaceAll("<4>", "◄").replaceAll("<5>", "♫").replaceAll("<6>", "☼").replaceAll("<7>", "♂").replaceAll("<8>", "♀").replaceAll("<9>", "♪").replaceAll("<10>", "→")));
				continue;
			}
			
			if(player.hasPermission(plugin.getChatConfig().getString("CustomFormat."+key+".permission"))){
				e.setFormat(plugin.getChatConfig().getString("CustomFormat."+key+".format").replaceAll("&", "§").replaceAll("<player>", player.getName()).replaceAll("<displayName>", player.getDisplayName()).replaceAll("<msg>", msg).replaceAll("<prefix>", user.getPrefix()).replaceAll("<suffix>", user.getSuffix().replaceAll("<1>", "»").replaceAll("<2>", "«").replaceAll("<3>", "►").replaceAll("<4>", "◄").replaceAll("<5>", "♫").replaceAll("<6>", "☼").replaceAll("<7>", "♂").replaceAll("<8>", "♀").replaceAll("<9>", "♪").replaceAll("<10>", "→")));
			}			
		}
	}
}
