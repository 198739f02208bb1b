// Stand-in for CraftBukkit v1_8_R3: an online player. What the player is sent or shown is printed
// on a line that starts with the player's name in brackets.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class CraftPlayer implements Player {
	private final CraftServer server;
	private final String name;
	private final int protocol;
	private final EntityPlayer handle;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private float fallDistance;
	private double health = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight, flying;
	private String listName;
	private Inventory openInventory;

	public CraftPlayer(CraftServer server, String name, int protocol, int ping, Location spawn) {
		this.server = server;
		this.name = name;
		this.protocol = protocol;
		this.handle = new EntityPlayer(this, ping);
		this.location = spawn;
		this.listName = name;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	/** The protocol version the client joined with. */
	public int getProtocol() {
		return protocol;
	}

	public void show(String text) {
		server.print("[" + name + "] " + text);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		show(message);
	}

	@Override
	public void sendRawMessage(String message) {
		show(message);
	}

	@Override
	public boolean isOp() {
		return server.isOp(name);
	}

	/** An operator holds every permission. */
	@Override
	public boolean hasPermission(String node) {
		// Unlike Bukkit, an operator is granted even nodes registered with default false.
		if (node == null) throw new IllegalArgumentException("Permission name cannot be null");
		return isOp() || server.hasPermission(name, node);
	}

	@Override
	public boolean hasPermission(Permission perm) {
		return hasPermission(perm.getName());
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	/** Moves the player without a teleport line: the server's own move action. */
	public void setLocation(Location location) {
		this.location = location.clone();
	}

	@Override
	public boolean teleport(Location to) {
		World from = getWorld();
		location = to.clone();
		show("teleported to " + to);
		if (from != to.getWorld()) server.callEvent(new PlayerChangedWorldEvent(this, from));
		return true;
	}

	public Vector getVelocity() {
		// The stored vector itself is returned, so changing it changes the player's velocity;
		// Bukkit returns a new vector.
		return velocity;
	}

	@Override
	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		show("velocity " + velocity);
	}

	public float getFallDistance() {
		return fallDistance;
	}

	@Override
	public void setFallDistance(float distance) {
		fallDistance = distance;
	}

	@Override
	public double getHealth() {
		return health;
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		// No PlayerGameModeChangeEvent is fired and flight is left alone; in Bukkit creative or
		// spectator lets the player fly and survival or adventure takes that away.
		gameMode = mode;
	}

	@Override
	public boolean getAllowFlight() {
		return allowFlight;
	}

	@Override
	public void setAllowFlight(boolean flight) {
		if (!flight) flying = false;
		allowFlight = flight;
	}

	@Override
	public boolean isFlying() {
		return flying;
	}

	@Override
	public void setFlying(boolean value) {
		if (value && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		flying = value;
	}

	@Override
	public void playSound(Location at, Sound sound, float volume, float pitch) {
		show("sound " + sound);
	}

	@Override
	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}

	public String getPlayerListName() {
		return listName;
	}

	@Override
	public void setPlayerListName(String name) {
		listName = name == null ? this.name : name;
		show("tab list name " + listName);
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		openInventory = inventory;
		show("opens inventory " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
		return new InventoryView() {
			@Override
			public Inventory getTopInventory() {
				return inventory;
			}
		};
	}

	/** As in Bukkit, the plug-in must have registered the outgoing channel. BungeeCord payloads are shown as their strings. */
	@Override
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		if (!server.getMessenger().isOutgoingChannelRegistered(source, channel)) {
			throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel `" + channel + "'.");
		}
		StringBuilder text = new StringBuilder();
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
			while (in.available() > 0) text.append(' ').append(in.readUTF());
		} catch (IOException e) {
			text.append(" (").append(message.length).append(" bytes)");
		}
		show("plugin message on " + channel + ":" + text);
	}
}
