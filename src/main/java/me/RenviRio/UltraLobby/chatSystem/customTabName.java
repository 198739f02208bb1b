/*
 * Sets a player's tab-list name on join. It uses the CustomNameTab section of the chat config, or
 * resets to the plain name in white when Settings.Chat.customTabName is false. The chosen format
 * gets the name, display name, and PermissionsEx prefix and suffix filled in. Symbol codes <1> to
 * <10> are swapped in the suffix only, and the result goes through Colors.msgColor.
 */
package me.RenviRio.UltraLobby.chatSystem;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Colors;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class customTabName implements Listener{
	
	private Main plugin;
	public customTabName(Main pl){
		plugin = pl;
	}

	private void setPlayerNameTab(Player player){
			// Operators get the OP format on every pass. For other players, each key whose
			// permission they hold overwrites the name, so the last matching key wins; with no
			// match the list name is left unchanged.
			for(String key : plugin.getChatConfig().getConfigurationSection("CustomNameTab").getKeys(false)){
				if(player.isOp()){
					PermissionUser user = PermissionsEx.getUser(player);
					player.setPlayerListName(Colors.msgColor(plugin.getChatConfig().getString("CustomNameTab.OP.format").replaceAll("<player>", player.getName()).replaceAll("<displayName>", player.getDisplayName()).replaceAll("<prefix>", user.getPrefix()).replaceAll("<suffix>", user.getSuffix().replaceAll("<1>", "»").replaceAll("<2>", "«").replaceAll("<3>", "►").replaceAll("<4>", "◄").replaceAll("<5>", "♫").replaceAll("<6>", "☼").replaceAll("<7>", "♂").replaceAll("<8>", "♀").replaceAll("<9>", "♪").replaceAll("<10>", "→"))));
					continue;	
				}
				if(player.hasPermission(plugin.getChatConfig().getString("CustomNameTab."+key+".permission"))){
					PermissionUser user = PermissionsEx.getUser(player);
					player.setPlayerListName(Colors.msgColor(plugin.getChatConfig().getString("CustomNameTab."+key+".format").replaceAll("<player>", player.getName()).replaceAll("<displayName>", player.getDisplayName()).replaceAll("<prefix>", user.getPrefix()).replaceAll("<suffix>", user.getSuffix().replaceAll("<1>", "»").replaceAll("<2>", "«").replaceAll("<3>", "►").replaceAll("<4>", "◄").replaceAll("<5>", "♫").replaceAll("<6>", "☼").replaceAll("<7>", "♂").replaceAll("<8>", "♀").replaceAll("<9>", "♪").replaceAll("<10>", "→"))));
				}
				}
	}

	/**
	 * HIGHEST priority runs this after lower-priority join listeners, so the list name set here
	 * replaces any name those listeners set.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void alentrar(PlayerJoinEvent e){
		Player player = e.getPlayer();
		if(plugin.getConfig().getBoolean("Settings.Chat.customTabName"))setPlayerNameTab(player);
		else removeNameTab(player);
	}

	public void removeNameTab(Player player){
		player.setPlayerListName("§f"+player.getName());
	}
}
