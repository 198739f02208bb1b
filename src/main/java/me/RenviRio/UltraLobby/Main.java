/*
 * Main plugin class of UltraLobby: on enable it probes optional plugins, takes Vault services,
 * registers listeners and commands, picks a version-specific action bar, and loads fourteen
 * YAML/data files into public FileConfiguration fields. Other classes receive this instance in
 * their constructors and reach shared state through its getters, the static Vault fields and the
 * PlaceholderEnable flag. getConfig is overridden to return the config field, so every config read
 * must run after loadOtherConfigs has filled it. onDisable optionally wipes the join/quit log
 * before shutdown.
 */
package me.RenviRio.UltraLobby;

import es.minetsii.languages.utils.LanguageUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import me.RenviRio.UltraLobby.NMS.actionBar.Actionbar_1_10_R1;
import me.RenviRio.UltraLobby.NMS.actionBar.Actionbar_1_8_R1;
import me.RenviRio.UltraLobby.NMS.actionBar.Actionbar_1_8_R2;
import me.RenviRio.UltraLobby.NMS.actionBar.Actionbar_1_8_R3;
import me.RenviRio.UltraLobby.NMS.actionBar.Actionbar_1_9_R1;
import me.RenviRio.UltraLobby.NMS.actionBar.Actionbar_1_9_R2;
import me.RenviRio.UltraLobby.chatSystem.chatFormat;
import me.RenviRio.UltraLobby.chatSystem.chatSwear;
import me.RenviRio.UltraLobby.chatSystem.customTabName;
import me.RenviRio.UltraLobby.commands.Holograms;
import me.RenviRio.UltraLobby.commands.MainCmd;
import me.RenviRio.UltraLobby.commands.flyCmd;
import me.RenviRio.UltraLobby.commands.newsCommand;
import me.RenviRio.UltraLobby.commands.ping;
import me.RenviRio.UltraLobby.events.CustomCommands;
import me.RenviRio.UltraLobby.events.blockCommands;
import me.RenviRio.UltraLobby.events.detectPVersion;
import me.RenviRio.UltraLobby.events.loadLanguages;
import me.RenviRio.UltraLobby.events.onJoin;
import me.RenviRio.UltraLobby.events.onJoinUpdater;
import me.RenviRio.UltraLobby.events.onQuit;
import me.RenviRio.UltraLobby.events.pingEvent;
import me.RenviRio.UltraLobby.lobbySystem.Protection;
import me.RenviRio.UltraLobby.lobbySystem.lobbySystem;
import me.RenviRio.UltraLobby.logSystem.LogJoinAndQuit;
import me.RenviRio.UltraLobby.serverSelector.SSCommands;
import me.RenviRio.UltraLobby.serverSelector.ejecutarAcciones;
import me.RenviRio.UltraLobby.spawnSystem.Commands;
import me.RenviRio.UltraLobby.utils.Actionbar;
import me.RenviRio.UltraLobby.utils.Colors;
import me.RenviRio.UltraLobby.utils.FileManager;
import me.RenviRio.UltraLobby.utils.Updates;
import me.RenviRio.UltraLobby.utils.blockHoloCommand;
import me.RenviRio.UltraLobby.widgets.DoubleJump;
import me.RenviRio.UltraLobby.widgets.JumpPad;
import me.clip.placeholderapi.PlaceholderAPI;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

/**
 * Also registered as the incoming listener for the BungeeCord plugin channel, but only when
 * ViaVersion is present (see setupDependencies).
 */
public class Main extends JavaPlugin implements PluginMessageListener{
	public Plugin plugin;
	public ConsoleCommandSender consola = Bukkit.getConsoleSender();
	/**
	 * Static current version string; checkUpdate overwrites it with the version reported by the
	 * updater when one is available.
	 */
	public static String version = "7.5.6";
	/**
	 * Set only by checkUpdate, which runs after the startup banner prints it, so the banner shows
	 * whatever value was set before this check ran.
	 */
	public static boolean updateDisponible = false;
	public String errorDetected = "§4Error Detector: §r";
	
	//BLOCK CHAT
	public HashMap<Player, Player> chatBlocked = new HashMap<>();
	
	//USE PREFIX
	public boolean usePrefix;
	
	//CONFIGS
	public File onjoinf;
	/**
	 * Each File here pairs with the FileConfiguration of the same stem below. saveConfig and
	 * reloadConfig take that pair, so code elsewhere must pass matching ones.
	 */
	public File onquitf;
	public File chatf;
	public File widgetsf;
	public File mainDataf;
	public File lobbyf;
	public File ssf;
	public File spawnsf;
	public File cHelpf;
	public File jif;
	public File logf;
	public File holof;
	public File menuf;
	public File configf;
	/**
	 * Created empty in loadOtherConfigs before any load is tried, so none of them are null
	 * afterwards, even if a file failed to parse or read.
	 */
	public FileConfiguration onjoin;
	public FileConfiguration onquit;
	public FileConfiguration chat;
	public FileConfiguration widgets;
	public FileConfiguration mainData;
	public FileConfiguration lobby;
	public FileConfiguration ss;
	public FileConfiguration spawns;
	public FileConfiguration cHelp;
	public FileConfiguration ji;
	public FileConfiguration log;
	public FileConfiguration holo;
	public FileConfiguration menu;
	public FileConfiguration config;
	
	//ACTIONBAR
	private Actionbar actionbar;
	/**
	 * Read from Settings.isBungeeServer in onEnable and exposed through isBungeeServer; false
	 * until that read happens.
	 */
	private boolean isBungee;
	
	//VAULT
	public static Permission permission = null;
	public static Economy economy = null;
	public static Chat chatVault = null;
	/**
	 * True only when PlaceholderAPI was found by setupDependencies during enable.
	 */
	public static boolean PlaceholderEnable = false;
	
	/**
	 * The order matters. Dependency and Vault setup come first, then listeners and commands are
	 * registered. The action bar is chosen, and files are loaded before any getConfig() call.
	 * Moving the Settings reads above loadOtherConfigs would dereference a null config.
	 */
	public void onEnable(){
		this.plugin = this;
		LanguageUtils.loadPlugin(this);
		// Must precede code that reads PlaceholderEnable, and it registers the BungeeCord channels
		// before listeners are active.
		setupDependencies();
		setupChat();
		setupEconomy();
		setupPermissions();
		eventos();
		comandos();
		widgets();
		log();
		prefix(consola, "§aLoading...");
		// Only logs compatibility; enabling continues either way, and getActionBar then returns
		// null on unsupported versions.
		if(setupActionbar()){
			consola.sendMessage("§2Your server version is compatible with §6UltraLobby§2!");
		} else {
			consola.sendMessage("§4Your server version is not compatible with §6UltraLobby§4!");
		}
		// Writes missing defaults and fills every FileConfiguration field; configs() then runs
		// FileManager over most of the same files.
		loadOtherConfigs();
		configs();
		usePrefix = getConfig().getBoolean("Settings.usePrefixInMsg");
		isBungee = getConfig().getBoolean("Settings.isBungeeServer");
		consola.sendMessage("§4§l===== §6§lUltraLobby §4§l=====");
		consola.sendMessage("");
		consola.sendMessage("§aEnabled!");
		consola.sendMessage("");
		consola.sendMessage("§7-----------------");
		consola.sendMessage("");
		consola.sendMessage("§6Author: §eLobbyDev");
		consola.sendMessage("§6Version: §e" + version);
		consola.sendMessage("§6Updates Availables: §e" + updateDisponible);
		consola.sendMessage("§6Using with BungeeCord: §e" + isBungeeServer());
		consola.sendMessage("");
		consola.sendMessage("§4§l===============================");
		// Runs last because it reads Settings.checkUpdates, which needs the loaded config.
		checkUpdate();
	}
	public void onDisable(){
		consola.sendMessage("§4§l===== §6§lUltraLobby §4§l=====");
		consola.sendMessage("");
		consola.sendMessage("§cDisabled!");
		consola.sendMessage("");
		consola.sendMessage("§4§l===============================");
		// Runs after the shutdown banner; it is a no-op unless Settings.logSystem.clearOnStop is
		// true.
		limpiarLog();
	}
	/**
	 * Every listener receives this instance except blockHoloCommand, which is built with no
	 * arguments.
	 */
	public void eventos(){
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new onJoinUpdater(this), this);
		pm.registerEvents(new onJoin(this), this);
		pm.registerEvents(new onQuit(this), this);
		pm.registerEvents(new CustomCommands(this), this);
		pm.registerEvents(new loadLanguages(this), this);
		pm.registerEvents(new chatSwear(this), this);
		pm.registerEvents(new chatFormat(this), this);
		pm.registerEvents(new customTabName(this), this);
		pm.registerEvents(new blockCommands(this), this);
		pm.registerEvents(new Protection(this), this);
		pm.registerEvents(new pingEvent(this), this);
		pm.registerEvents(new ejecutarAcciones(this), this);
		pm.registerEvents(new detectPVersion(this), this);
		pm.registerEvents(new blockHoloCommand(), this);
	}
	public void log(){
		Bukkit.getPluginManager().registerEvents(new LogJoinAndQuit(this), this);
	}
	public void comandos(){
		// getCommand returns null for a name missing from the plugin descriptor, so each name here
		// must be declared there or enabling fails here.
		getCommand("ultralobby").setExecutor(new MainCmd(this));
		getCommand("news").setExecutor(new newsCommand(this));
		// setlobby and lobby get separate lobbySystem instances, so any state kept inside one is
		// not shared with the other.
		getCommand("setlobby").setExecutor(new lobbySystem(this));
		getCommand("lobby").setExecutor(new lobbySystem(this));
		getCommand("fly").setExecutor(new flyCmd(this));
		getCommand("ping").setExecutor(new ping(this));
		getCommand("serverselector").setExecutor(new SSCommands(this));
		getCommand("spawns").setExecutor(new Commands(this));
		getCommand("holograms").setExecutor(new Holograms(this));
	}
	public void widgets(){
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new JumpPad(this), this);
		pm.registerEvents(new DoubleJump(this), this);
	}
	private void checkUpdate(){
		consola.sendMessage("§f[UltraLobbyUpdater] §aChecking for new updates...");
		// Passes a fixed resource number and the Settings.checkUpdates flag; the result is read
		// right after construction.
		Updates updater = new Updates(this, 21127, getConfig().getBoolean("Settings.checkUpdates"));
		Updates.UpdateResult result = updater.getResult();
		switch (result){
		case NO_UPDATE:
			consola.sendMessage("§f[UltraLobbyUpdater] §2You have the latest version of §6UltraLobby");
			break;
		// DISABLED prints its own line and then falls into default, so the raw enum name is
		// printed too; other unlisted results print only their name.
		case DISABLED:
			consola.sendMessage("§f[UltraLobbyUpdater] §4Updater disabled!");
			// falls through to also print the result name
		default:
			consola.sendMessage(result.toString());
			break;
		case FAIL_SPIGOT:
			consola.sendMessage("§f[UltraLobbyUpdater] §fThe updater could not contact spigot.");
			break;
		// Replaces the static version with the remote one, so later reads of Main.version show the
		// available version rather than the running one.
		case UPDATE_AVAILABLE:
			version = updater.getVersion();
			consola.sendMessage("§6============ §5§lUltraLobbyUpdater §6============");
			consola.sendMessage("An update is available:");
			consola.sendMessage("UltraLobby Version " + version);
			consola.sendMessage("§6============ §5§lUltraLobbyUpdater §6============");
			updateDisponible = true;
			break;
		}
	}
	public FileConfiguration getJoinConfig(){
		return this.onjoin;
	}
	public FileConfiguration getQuitConfig(){
		return onquit;
	}
	public FileConfiguration getChatConfig() {
		return this.chat;
	}
	public FileConfiguration getWidgets() {
		return this.widgets;
	}
	public FileConfiguration getMainData() {
		return this.mainData;
	}
	public FileConfiguration getLobby(){
		return this.lobby;
	}
	public FileConfiguration getServers(){
		return ss;
	}
	public FileConfiguration getSpawns(){
		return spawns;
	}
	public FileConfiguration getCustomHelp(){
		return cHelp;
	}
	public FileConfiguration getJoinItems(){
		return ji;
	}
	public FileConfiguration getLog(){
		return log;
	}
	public FileConfiguration getHolo(){
		return holo;
	}
	public FileConfiguration getMenus(){
		return menu;
	}
	/**
	 * Overrides JavaPlugin.getConfig to return the custom-loaded config.yml, so saveDefaultConfig
	 * and reloadConfig from JavaPlugin do not affect what this returns. It is null until
	 * loadOtherConfigs runs.
	 */
	public FileConfiguration getConfig(){
		return config;
	}
	/**
	 * Paths are relative to the server's working directory under plugins/UltraLobby, while
	 * saveResource writes into the plugin's data folder; the two meet only when the data folder is
	 * that path.
	 */
	public void loadOtherConfigs(){
		onjoinf = new File("plugins/UltraLobby/events" ,"onJoin.yml");
		onquitf = new File("plugins/UltraLobby/events" ,"onQuit.yml");
		chatf = new File("plugins/UltraLobby", "chat.yml");
		widgetsf = new File("plugins/UltraLobby", "widgets.yml");
		mainDataf = new File("plugins/UltraLobby/Data", "mainData.dat");
		lobbyf = new File("plugins/UltraLobby", "lobbyProtection.yml");
		ssf = new File("plugins/UltraLobby", "serverSelector.yml");
		spawnsf = new File("plugins/UltraLobby", "spawns.yml");
		cHelpf = new File("plugins/UltraLobby", "customUlHelp.yml");
		jif = new File("plugins/UltraLobby", "joinItems.yml");
		logf = new File("plugins/UltraLobby", "log.dat");
		configf = new File("plugins/UltraLobby", "config.yml");
		holof = new File("plugins/UltraLobby", "holograms.yml");
		menuf = new File("plugins/UltraLobby", "menus.yml");
		// The parent directory is created first so saveResource can write into it. Passing false
		// means an existing file is never overwritten, so user edits survive restarts.
		if(!onjoinf.exists()){
			onjoinf.getParentFile().mkdirs();
			saveResource("events/onJoin.yml", false);
		}
		if(!onquitf.exists()){
			onquitf.getParentFile().mkdirs();
			saveResource("events/onQuit.yml", false);
		}
		if(!chatf.exists()){
			chatf.getParentFile().mkdirs();
			saveResource("chat.yml", false);
		}
		if(!widgetsf.exists()){
			widgetsf.getParentFile().mkdirs();
			saveResource("widgets.yml", false);
		}
		if(!mainDataf.exists()){
			mainDataf.getParentFile().mkdirs();
			saveResource("Data/mainData.dat", false);
		}
		if(!lobbyf.exists()){
			lobbyf.getParentFile().mkdirs();
			saveResource("lobbyProtection.yml", false);
		}
		if(!ssf.exists()){
			ssf.getParentFile().mkdirs();
			saveResource("serverSelector.yml", false);
		}
		if(!spawnsf.exists()){
			spawnsf.getParentFile().mkdirs();
			saveResource("spawns.yml", false);
		}
		if(!cHelpf.exists()){
			cHelpf.getParentFile().mkdirs();
			saveResource("customUlHelp.yml", false);
		}
		if(!jif.exists()){
			jif.getParentFile().mkdirs();
			saveResource("joinItems.yml", false);
		}
		if(!logf.exists()){
			logf.getParentFile().mkdirs();
			saveResource("log.dat", false);
		}
		if(!configf.exists()){
			configf.getParentFile().mkdirs();
			saveResource("config.yml", false);
		}
		if(!holof.exists()){
			holof.getParentFile().mkdirs();
			saveResource("holograms.yml", false);
		}
		if(!menuf.exists()){
			menuf.getParentFile().mkdirs();
			saveResource("menus.yml", false);
		}
		onjoin = new YamlConfiguration();
		onquit = new YamlConfiguration();
		chat = new YamlConfiguration();
		widgets = new YamlConfiguration();
		mainData = new YamlConfiguration();
		lobby = new YamlConfiguration();
		ss = new YamlConfiguration();
		spawns = new YamlConfiguration();
		cHelp = new YamlConfiguration();
		ji = new YamlConfiguration();
		log = new YamlConfiguration();
		holo = new YamlConfiguration();
		menu = new YamlConfiguration();
		config = new YamlConfiguration();
		
	// Each inner try catches only a parse error, so a malformed file leaves just that config empty
	// and loading continues. An IOException from any load jumps to the outer catch, and every
	// later file in the sequence stays an empty configuration.
	try { try {
		onjoin.load(onjoinf);
	} catch (InvalidConfigurationException e) {
		e.printStackTrace();
	}
	try {
		onquit.load(onquitf);
	} catch (InvalidConfigurationException e) {
		e.printStackTrace();
	}
	try {
		chat.load(chatf);
	} catch (InvalidConfigurationException e) {
		e.printStackTrace();
	}
	try {
		widgets.load(widgetsf);
	} catch (InvalidConfigurationException e) {
		e.printStackTrace();
	}
	try {
		mainData.load(mainDataf);
	} catch (InvalidConfigurationException e) {
		e.printStackTrace();
	}
	try {
		lobby.load(lobbyf);
	} catch (InvalidConfigurationException e) {
		e.printStackTrace();
	}
	try {
		ss.load(ssf);
	} catch (InvalidConfigurationException e) {
		e.printStackTrace();
	}
	try {
		spawns.load(spawnsf);
	} catch (InvalidConfigurationException e) {
		e.printStackTrace();
	}
	try {
		cHelp.load(cHelpf);
	} catch (InvalidConfigurationException e) {
		e.printStackTrace();
	}
	try {
		ji.load(jif);
	} catch (InvalidConfigurationException e) {
		e.printStackTrace();
	}
	try {
		log.load(logf);
	} catch (InvalidConfigurationException e) {
		e.printStackTrace();
	}
	try {
		config.load(configf);
	} catch (InvalidConfigurationException e) {
		e.printStackTrace();
	}
	try {
		holo.load(holof);
	} catch (InvalidConfigurationException e) {
		e.printStackTrace();
	}
	try {
		menu.load(menuf);
	} catch (InvalidConfigurationException e) {
		e.printStackTrace();
	}
	
	} catch (IOException e) {
		e.printStackTrace();
	}
	}
	//SAVE DEFAULT CONFIGS
	public void configs(){
		// Delegates to FileManager for eleven files by resource path. holograms.yml, menus.yml and
		// customUlHelp.yml are not listed, so they rely only on loadOtherConfigs.
		FileManager file = new FileManager(this);
		file.getConfig("config.yml").saveDefaultConfig();
		file.getConfig("chat.yml").saveDefaultConfig();
		file.getConfig("joinItems.yml").saveDefaultConfig();
		file.getConfig("lobbyProtection.yml").saveDefaultConfig();
		file.getConfig("log.dat").saveDefaultConfig();
		file.getConfig("serverSelector.yml").saveDefaultConfig();
		file.getConfig("spawns.yml").saveDefaultConfig();
		file.getConfig("widgets.yml").saveDefaultConfig();
		file.getConfig("Data/mainData.dat").saveDefaultConfig();
		file.getConfig("events/onJoin.yml").saveDefaultConfig();
		file.getConfig("events/onQuit.yml").saveDefaultConfig();
	}
	//BUNGEE MESSAGE EVENT
	public void onPluginMessageReceived(String channel, Player player, byte[] message) {
		// Messages on any channel other than BungeeCord are ignored.
		if(!channel.equals("BungeeCord")){
			return;
		}
	}
	//ACTIONBAR
	private boolean setupActionbar(){
		String version;
		try {
			// The server class lives in a package such as org.bukkit.craftbukkit.v1_8_R3. Dots
			// become commas and the name is split on commas, so index 3 gives "v1_8_R3". A package
			// with fewer than four segments throws and leads to false.
			version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
		} catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {
			return false;
		}
		getLogger().info("Your server is running version " + version);
		// Exact string match against six known revisions; any other value, e.g. "v1_11_R1", leaves
		// actionbar null.
		if (version.equals("v1_8_R1")) {
			actionbar = new Actionbar_1_8_R1();
		}
		else if(version.equals("v1_8_R2")){
			actionbar = new Actionbar_1_8_R2();
		}
		else if(version.equals("v1_8_R3")){
			actionbar = new Actionbar_1_8_R3();
		}
		else if(version.equals("v1_9_R1")){
			actionbar = new Actionbar_1_9_R1();
		}
		else if(version.equals("v1_9_R2")){
			actionbar = new Actionbar_1_9_R2();
		}
		else if(version.equals("v1_10_R1")){
			actionbar = new Actionbar_1_10_R1();
		}
		 
		// The result depends only on whether a branch above assigned an implementation.
		if (actionbar != null) {
			return true;
		}
		else {
			return false;
		}
	}
	public Actionbar getActionBar(){
		return actionbar;
	}
	//LOG SYSTEM
	public boolean getLogEnable(){
		// Reads through the overridden getConfig, so it must not be called before configs are
		// loaded.
		return getConfig().getBoolean("Settings.logSystem.enabled");
	}
	/*
	 * SAVE - RELOAD CONFIG
	 */
	public void saveConfig(File file, FileConfiguration fc){
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Loads into the existing object, so references other classes hold to it see the new contents.
	 */
	public void reloadConfig(File file, FileConfiguration fc){
		try {
			fc.load(file);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Setting a path to null removes that section, so the onJoin and onQuit entries are dropped
	 * and the emptied log is written back to log.dat.
	 */
	public void limpiarLog(){
		if(getConfig().getBoolean("Settings.logSystem.clearOnStop")){
			getLog().set("onJoin", null);
			getLog().set("onQuit", null);
			saveConfig(logf, log);
		}
	}
	/*
	 * DEPENDENCIES
	 */
	private void setupDependencies(){
		// Each lookup returns null when that plugin is not installed; the checks below only log
		// and set state, they never disable this plugin.
		Plugin vault = Bukkit.getPluginManager().getPlugin("Vault");
		Plugin viaV = Bukkit.getPluginManager().getPlugin("ViaVersion");
		Plugin pha = Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
		if(vault != null){
			prefix(consola, "§e§lVault detected §7= §a§lYes!");
		} else {
			prefix(consola, "§e§lVault detected §7= §c§lNo!");
			prefix(consola, "§cYou need §eVault §2if you want use some features!");
		}
		if(viaV != null){
			prefix(consola, "§e§lViaVersion detected §7= §a§lYes!");
			// BungeeCord messaging is tied to ViaVersion being present rather than to
			// Settings.isBungeeServer, which is not yet loaded at this point.
			this.getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
			this.getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeCord", this);
		} else {
			prefix(consola, "§e§lViaVersion detected §7= §c§lNo!");
			prefix(consola, "§cYou need §eViaVersion §2if you want use BungeeCord features!");
		}
		if(pha != null){
			prefix(consola, "§e§lPlaceholderAPI detected §7 = §a§lYes!");
			// Set explicitly in both branches so the static flag reflects the current server even
			// if the class stays loaded across reloads.
			PlaceholderEnable = true;
		} else {
			prefix(consola, "§e§lPlaceholderAPI detected §7 = §c§lNo!");
			PlaceholderEnable = false;
		}
	}
	/**
	 * Uses the console passed in rather than the consola field, though all calls here pass that
	 * field.
	 */
	public void prefix(ConsoleCommandSender consola, String msg){
		consola.sendMessage("§2§lUltraLobby§e§l>§r " + msg);
	}
	public boolean isBungeeServer(){
		return isBungee;
	}
	public void mensaje(Player player, String msg){
		// Placeholders are expanded for the player first, then color codes are translated by
		// Colors.msgColor before sending.
		String mensaje = PlaceholderAPI.setPlaceholders(player, msg);
		player.sendMessage(Colors.msgColor(mensaje));
	}
	private boolean setupPermissions(){
        // Looks up the Vault Permission provider in Bukkit's services manager; the static field
        // stays as it was when none is registered.
        RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
        if (permissionProvider != null) {
            permission = permissionProvider.getProvider();
        }
        return (permission != null);
    }

	private boolean setupChat(){
        // Same pattern for Vault Chat; the boolean is true when a chat provider was found.
        RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.chat.Chat.class);
        if (chatProvider != null) {
        	chatVault = chatProvider.getProvider();
        }
        return (chatVault != null);
    }
	private boolean setupEconomy(){
		// Same pattern for Vault Economy, stored in the static economy field.
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
	
	        if (economyProvider != null) {
	            economy = economyProvider.getProvider();
	        }
	
	        return (economy != null);
	}
}
