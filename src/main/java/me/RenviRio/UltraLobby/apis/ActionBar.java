/*
 * Sends a player a colored one-line message above the hotbar by building a JSON chat component and
 * writing a chat packet directly to the player's server connection.
 */
package me.RenviRio.UltraLobby.apis;

import java.util.HashMap;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ActionBar {
	
	static final HashMap<String, Integer> Count = new HashMap<>();
	
    /**
     * The player must be a CraftBukkit player, or the cast below throws ClassCastException.
     */
    public static void sendActionBar(Player player, String mensaje){
    	// Underscores become spaces, e.g. "Good_luck" shows "Good luck".
    	String mensajeNuevo = mensaje.replace("_", " ");
    	// Converts &-prefixed codes to color codes, e.g. "&aHi" shows green "Hi".
    	String translated = ChatColor.translateAlternateColorCodes('&', mensajeNuevo);
    	// escape so the text cannot break out of the JSON string
    	translated = translated.replace("\\", "\\\\").replace("\"", "\\\"");
    	// Parses the JSON object into a chat component; the escaping above keeps the text one
    	// valid JSON string.
    	IChatBaseComponent component = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + translated +"\"}");
    	// chat type 2 shows the message above the hotbar
        PacketPlayOutChat bar = new PacketPlayOutChat(component, (byte)2);
        ((CraftPlayer)player).getHandle().playerConnection.sendPacket(bar);
    }
}
