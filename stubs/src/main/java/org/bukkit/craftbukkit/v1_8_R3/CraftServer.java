// Stand-in for CraftBukkit v1_8_R3: a server that loads the plug-in jars of plugins/, and takes
// player actions typed on its console, one a line. It does the host's part for the plug-in and no
// more: no network, no real world, and time passes only with "tick".
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;

import es.minetsii.languages.utils.LanguageUtils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemMeta;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.PluginMessageListener;
import org.bukkit.plugin.messaging.PluginMessageListenerRegistration;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server, PluginManager, ConsoleCommandSender, Messenger, ServicesManager, BukkitScheduler, ItemFactory {
	/** The plug-ins that the plug-in asks for by name; which of them are present is a start option. */
	public static final List<String> OPTIONAL_PLUGINS = Arrays.asList("Vault", "ViaVersion", "PlaceholderAPI");

	private final PrintStream out;
	private final List<String> output = new ArrayList<>();
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<PluginClassLoader> loaders = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final Map<String, CraftWorld> worlds = new HashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final Map<String, Set<String>> permissions = new HashMap<>();
	private final Set<String> channels = new HashSet<>();
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int nextTaskId = 1;

	/** @param absent the optional plug-ins to report as not installed */
	public CraftServer(PrintStream out, Collection<String> absent) {
		this.out = out;
		Bukkit.setServer(this);
		for (String name : OPTIONAL_PLUGINS) {
			if (!absent.contains(name)) plugins.put(name, () -> name);
		}
		world("world");
	}

	public static void main(String[] args) throws Exception {
		List<String> absent = new ArrayList<>();
		for (int i = 0; i + 1 < args.length; i++) {
			if (args[i].equals("--without")) absent.addAll(Arrays.asList(args[i + 1].split(",")));
		}
		CraftServer server = new CraftServer(System.out, absent);
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			if (!line.trim().isEmpty()) server.run(line.trim());
		}
		server.stop();
	}

	/** Prints a line to the console, without colour codes. */
	public void print(String line) {
		String plain = line.replaceAll("§[0-9a-fk-orA-FK-OR]", "");
		output.add(plain);
		out.println(plain);
	}

	/** Everything printed so far. */
	public List<String> getOutput() {
		return output;
	}

	// ---- start and stop ----

	/** Loads every plugins/*.jar by its plugin.yml, enables them, then the languages are loaded. */
	public void start() throws Exception {
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		List<JavaPlugin> loaded = new ArrayList<>();
		for (File jar : jars == null ? new File[0] : jars) {
			PluginDescriptionFile description;
			try (JarFile file = new JarFile(jar); InputStream yml = file.getInputStream(file.getEntry("plugin.yml"))) {
				description = new PluginDescriptionFile(yml);
			}
			PluginClassLoader loader = new PluginClassLoader(jar.toURI().toURL());
			loaders.add(loader);
			JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).newInstance();
			plugin.init(this, description, new File("plugins", description.getName()), loader);
			plugins.put(description.getName(), plugin);
			for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
				PluginCommand command = new PluginCommand(entry.getKey(), plugin);
				Map<String, Object> values = entry.getValue() == null ? Collections.<String, Object>emptyMap() : entry.getValue();
				if (values.get("usage") != null) command.setUsage(values.get("usage").toString());
				commands.put(entry.getKey().toLowerCase(), command);
				Object aliases = values.get("aliases");
				for (Object alias : aliases instanceof List ? (List<?>) aliases : aliases == null ? Collections.emptyList() : Collections.singletonList(aliases)) {
					commands.put(alias.toString().toLowerCase(), command);
				}
			}
			loaded.add(plugin);
		}
		// Unlike Bukkit, no plug-in gets onLoad first, and plug-ins are enabled in file listing
		// order rather than in the order their depend and softdepend entries require.
		for (JavaPlugin plugin : loaded) {
			print("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
			try {
				plugin.onEnable();
			} catch (Throwable e) {
				print("Error occurred while enabling " + plugin.getName() + ": " + e);
				e.printStackTrace();
			}
		}
		LanguageUtils.loadLanguages();
		print("Done! Type a line: join, quit, chat, op, perm, gamemode, move, block, flight, break, place, drop, damage, click, tick, show, stop");
	}

	public void stop() throws Exception {
		List<Plugin> loaded = new ArrayList<>(plugins.values());
		Collections.reverse(loaded);
		for (Plugin plugin : loaded) {
			if (!(plugin instanceof JavaPlugin)) continue;
			print("[" + plugin.getName() + "] Disabling " + plugin.getName());
			try {
				((JavaPlugin) plugin).onDisable();
			} catch (Throwable e) {
				print("Error occurred while disabling " + plugin.getName() + ": " + e);
			}
		}
		for (URLClassLoader loader : loaders) loader.close();
	}

	/** A plug-in jar's loader: a class the jar does not hold is looked up in the other plug-ins' jars, as Bukkit does. */
	private class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL jar) {
			super(new URL[] { jar }, CraftServer.class.getClassLoader());
		}

		@Override
		protected Class<?> findClass(String name) throws ClassNotFoundException {
			try {
				return findOwn(name);
			} catch (ClassNotFoundException e) {
				for (PluginClassLoader other : loaders) {
					try {
						if (other != this) return other.findOwn(name);
					} catch (ClassNotFoundException notThere) {
						// not in that jar either
					}
				}
				throw e;
			}
		}

		/** A class of this jar alone, made once. */
		private Class<?> findOwn(String name) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> found = findLoadedClass(name);
				return found != null ? found : super.findClass(name);
			}
		}
	}

	// ---- console lines ----

	/** Runs one console line and returns what it printed. */
	public List<String> run(String line) {
		int from = output.size();
		String[] a = line.trim().split(" +");
		try {
			act(a, line.trim());
		} catch (RuntimeException e) {
			print("Cannot run '" + line + "': " + e);
		}
		return new ArrayList<>(output.subList(from, output.size()));
	}

	private void act(String[] a, String line) {
		switch (a[0]) {
		case "join":
			join(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 47, a.length > 3 ? Integer.parseInt(a[3]) : 0);
			return;
		case "op":
			ops.add(a[1]);
			print(a[1] + " is now an operator");
			return;
		case "perm":
			permissions.computeIfAbsent(a[1], k -> new HashSet<>()).add(a[2]);
			print(a[1] + " now holds " + a[2]);
			return;
		case "block":
			world(a[1]).setType(new Location(world(a[1]), num(a[2]), num(a[3]), num(a[4])), Material.valueOf(a[5]));
			print("block at " + a[2] + " " + a[3] + " " + a[4] + " in " + a[1] + " is now " + a[5]);
			return;
		case "tick":
			tick(Integer.parseInt(a[1]));
			return;
		default:
		}
		CraftPlayer player = players.get(a[1]);
		if (player == null) {
			print("No online player " + a[1]);
			return;
		}
		switch (a[0]) {
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game.");
			callEvent(quit);
			if (quit.getQuitMessage() != null) broadcastMessage(quit.getQuitMessage());
			players.remove(player.getName());
			return;
		case "chat":
			chat(player, line.substring(line.indexOf(a[1]) + a[1].length()).trim());
			return;
		case "gamemode":
			player.setGameMode(GameMode.valueOf(a[2].toUpperCase()));
			print(player.getName() + " is now in " + player.getGameMode());
			return;
		case "move":
			Location to = new Location(world(a[2]), num(a[3]), num(a[4]), num(a[5]), a.length > 7 ? (float) num(a[6]) : player.getLocation().getYaw(), a.length > 7 ? (float) num(a[7]) : player.getLocation().getPitch());
			Location before = player.getLocation();
			// the player stands at the new place while the event runs; a cancelled move goes back
			player.setLocation(to);
			// A destination changed by a handler is not used; Bukkit teleports the player to the
			// event's new destination.
			if (fire(new PlayerMoveEvent(player, before, to))) player.setLocation(before);
			if (player.getWorld() != before.getWorld()) callEvent(new PlayerChangedWorldEvent(player, before.getWorld()));
			print(player.getName() + " is at " + player.getLocation());
			return;
		case "flight":
			if (!player.getAllowFlight()) {
				print(player.getName() + " may not fly, so the client sends no flight toggle");
				return;
			}
			PlayerToggleFlightEvent flight = new PlayerToggleFlightEvent(player, !player.isFlying());
			if (!fire(flight)) player.setFlying(flight.isFlying());
			print(player.getName() + (flight.isCancelled() ? " flight toggle cancelled" : player.isFlying() ? " is flying" : " stopped flying"));
			return;
		case "break":
		case "place":
			Location at = new Location(player.getWorld(), num(a[2]), num(a[3]), num(a[4]));
			boolean cancelled = fire(a[0].equals("break") ? new BlockBreakEvent(at.getBlock(), player) : new BlockPlaceEvent(at.getBlock(), player));
			if (!cancelled) ((CraftWorld) player.getWorld()).setType(at, a[0].equals("break") ? Material.AIR : Material.STONE);
			print(a[0] + (cancelled ? " cancelled" : " done") + " at " + a[2] + " " + a[3] + " " + a[4]);
			return;
		case "drop":
			print(fire(new PlayerDropItemEvent(player)) ? "drop cancelled" : player.getName() + " dropped an item");
			return;
		case "damage":
			// The damage a handler sets on the event is not read back; Bukkit applies the final
			// damage the handlers leave.
			if (fire(new EntityDamageEvent(player, 1))) {
				print("damage cancelled");
			} else {
				player.damage(1);
				print(player.getName() + " took 1 damage, health " + player.getHealth());
			}
			return;
		case "click":
			Inventory open = player.getOpenInventory();
			if (open == null) {
				print(player.getName() + " has no inventory open");
				return;
			}
			print(fire(new InventoryClickEvent(player, open, open.getItem(Integer.parseInt(a[2])))) ? "click cancelled" : "click not cancelled");
			return;
		case "show":
			show(player);
			return;
		default:
			print("Unknown line: " + line);
		}
	}

	private static double num(String s) {
		return Double.parseDouble(s);
	}

	public CraftWorld world(String name) {
		return worlds.computeIfAbsent(name, n -> new CraftWorld(this, n));
	}

	/** A player joins as in Bukkit: login, then online, then the join event and its message. */
	public CraftPlayer join(String name, int protocol, int ping) {
		CraftPlayer player = new CraftPlayer(this, name, protocol, ping, new Location(world("world"), 0.5, 64, 0.5));
		callEvent(new PlayerLoginEvent(player));
		players.put(name, player);
		PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + name + " joined the game.");
		callEvent(join);
		if (join.getJoinMessage() != null) broadcastMessage(join.getJoinMessage());
		return player;
	}

	/** A line starting with / is a command: the preprocess event first, then the command unless cancelled. */
	private void chat(CraftPlayer player, String text) {
		if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
			if (fire(event)) {
				print("command " + text + " cancelled");
			} else {
				dispatchCommand(player, event.getMessage().substring(1));
			}
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		if (fire(event)) {
			print("chat of " + player.getName() + " cancelled");
		} else {
			// The message goes to every online player; in Bukkit it goes only to the event's
			// recipient set, which handlers may narrow.
			broadcastMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
		}
	}

	private void show(CraftPlayer p) {
		print(p.getName() + ": at " + p.getLocation() + ", " + p.getGameMode() + ", allow flight " + p.getAllowFlight() + ", flying " + p.isFlying()
				+ ", velocity " + p.getVelocity() + ", fall distance " + p.getFallDistance() + ", list name " + p.getPlayerListName());
		Inventory inv = p.getOpenInventory();
		if (inv == null) return;
		print("open inventory " + inv.getTitle() + " (" + inv.getSize() + " slots)");
		for (int slot = 0; slot < inv.getSize(); slot++) {
			ItemStack item = inv.getItem(slot);
			if (item == null) continue;
			ItemMeta meta = item.getItemMeta();
			StringBuilder enchants = new StringBuilder();
			meta.getEnchants().forEach((e, level) -> enchants.append(e == null ? "null" : e.getName()).append(' ').append(level).append(' '));
			print("slot " + slot + ": " + item.getType() + ":" + item.getDurability() + " '" + meta.getDisplayName() + "' lore " + meta.getLore()
					+ " enchants " + enchants.toString().trim() + " flags " + meta.getItemFlags());
		}
	}

	// ---- events ----

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found here; Bukkit also registers the listener class's own
		// non-public @EventHandler methods.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler == null || method.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) continue;
			handlers.add(new Handler(listener, method, handler, plugin));
		}
		handlers.sort((x, y) -> x.annotation.priority().compareTo(y.annotation.priority()));
	}

	/** Calls the handlers by priority; a handler that throws is reported, as Bukkit does, and the rest still run. */
	@Override
	public void callEvent(Event event) {
		for (Handler h : new ArrayList<>(handlers)) {
			if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
			if (h.annotation.ignoreCancelled() && event instanceof Cancellable && event.isCancelled()) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				print("Could not pass event " + event.getEventName() + " to " + h.plugin.getName() + ": " + e.getCause());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private boolean fire(Event event) {
		callEvent(event);
		return event.isCancelled();
	}

	// ---- commands ----

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		PluginCommand command = commands.get(parts[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			print("Unhandled exception executing command '" + parts[0] + "' in plugin " + command.getPlugin().getName() + ": " + e);
			e.printStackTrace();
		}
		return true;
	}

	// ---- the rest of the server ----

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@Override
	public Plugin[] getPlugins() {
		return plugins.values().toArray(new Plugin[0]);
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	@Override
	public Messenger getMessenger() {
		return this;
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public ItemFactory getItemFactory() {
		return this;
	}

	@Override
	public ItemMeta getItemMeta(Material material) {
		// The material is ignored; Bukkit gives null for AIR and a material-specific meta type,
		// such as skull or book meta, for those items.
		return new CraftItemMeta();
	}

	@Override
	public Collection<CraftPlayer> getOnlinePlayers() {
		return Collections.unmodifiableCollection(players.values());
	}

	public CraftPlayer getPlayer(String name) {
		return players.get(name);
	}

	@Override
	public int getMaxPlayers() {
		// A fixed limit, where Bukkit returns the configured maximum.
		return 20;
	}

	@Override
	public CraftWorld getWorld(String name) {
		// Names are matched exactly; Bukkit looks worlds up ignoring case.
		return worlds.get(name);
	}

	@Override
	public int broadcastMessage(String message) {
		for (CraftPlayer player : players.values()) player.sendMessage(message);
		print(message);
		return players.size();
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped, so the inventory keeps no holder as it does in Bukkit.
		return new CraftInventory(size, title);
	}

	/** No plug-in registers a service here, as on a server without a Vault provider. */
	@Override
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return null;
	}

	public boolean isOp(String name) {
		return ops.contains(name);
	}

	public boolean hasPermission(String name, String node) {
		return permissions.getOrDefault(name, Collections.emptySet()).contains(node);
	}

	// the console

	@Override
	public void sendMessage(String message) {
		print(message);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public boolean isOp() {
		return true;
	}

	@Override
	public boolean hasPermission(String name) {
		// Every node is granted; in Bukkit the console, as an operator, is still refused a node
		// registered with default false.
		return true;
	}

	@Override
	public boolean hasPermission(Permission perm) {
		return true;
	}

	// plug-in channels

	@Override
	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		channels.add(plugin.getName() + " " + channel);
	}

	@Override
	public PluginMessageListenerRegistration registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
		// The listener is not kept, so no incoming message ever reaches it; Bukkit stores the
		// registration and passes client messages on to it.
		return new PluginMessageListenerRegistration(channel);
	}

	@Override
	public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
		return channels.contains(plugin.getName() + " " + channel);
	}

	// the scheduler

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		// The plugin argument is ignored; Bukkit refuses a task from a disabled plug-in and
		// cancels a plug-in's tasks when it is disabled.
		tasks.add(new Task(task, currentTick + Math.max(delay, 1), period, nextTaskId));
		return nextTaskId++;
	}

	@Override
	public void cancelTask(int taskId) {
		tasks.removeIf(task -> task.id == taskId);
	}

	/** Runs n ticks, each running the tasks that are due. */
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			currentTick++;
			for (int t = 0; t < tasks.size(); t++) {
				Task task = tasks.get(t);
				if (task.next > currentTick) continue;
				task.next += task.period;
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					print("Task #" + task.id + " generated an exception: " + e);
				}
			}
		}
		print("tick " + currentTick);
	}

	private static final class Task {
		final Runnable runnable;
		final long period;
		final int id;
		long next;

		Task(Runnable runnable, long next, long period, int id) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
			this.id = id;
		}
	}

	private static final class Handler {
		final Listener listener;
		final Method method;
		final EventHandler annotation;
		final Plugin plugin;

		Handler(Listener listener, Method method, EventHandler annotation, Plugin plugin) {
			this.listener = listener;
			this.method = method;
			this.annotation = annotation;
			this.plugin = plugin;
		}
	}
}
