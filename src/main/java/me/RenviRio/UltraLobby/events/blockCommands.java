package me.RenviRio.UltraLobby.events;

import me.RenviRio.UltraLobby.Main;
import me.RenviRio.UltraLobby.utils.Colors;
import me.RenviRio.UltraLobby.utils.Perms;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class blockCommands implements Listener{

	
	private Main plugin;
	
	public blockCommands(Main pl) {
		this.plugin = pl;
	}
	
	
	//Block comands event
	@EventHandler
	public void comandos(PlayerCommandPreprocessEvent e) {
		
		final Player player = e.getPlayer();
		final String comando = e.getMessage();
		
		// Each entry is compared with the message up to a space, ignoring case, so "/cmd arg"
		// matches an entry "/cmd" and "/cmdx" does not.
		for (String comandos: plugin.getConfig().getStringList("BlockCommands.commands")) {
		if ((comando + " ").toLowerCase().startsWith(comandos.toLowerCase() + " ")) {
			// Holders of either permission pass; everyone else gets the command cancelled and the
			// configured message.
			if(!player.hasPermission(Perms.all) && !player.hasPermission(Perms.bypass)) {
				e.setCancelled(true);
				player.sendMessage(Colors.msgColor(plugin.getConfig().getString("BlockCommands.customMsg")));
			}
		}
	}
		
	}
	
}
