package me.RenviRio.UltraLobby.utils;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Gives each bundled file of the plugin a handle in the data folder.
 */
public class FileManager {

	private JavaPlugin plugin;

	public FileManager(JavaPlugin pl) {
		plugin = pl;
	}

	public Config getConfig(String name) {
		return new Config(name);
	}

	public class Config {

		private String name;

		public Config(String name) {
			this.name = name;
		}

		/**
		 * Writes the bundled default only when the file is absent, so edits are kept.
		 */
		public void saveDefaultConfig() {
			if (!new File(plugin.getDataFolder(), name).exists()) {
				plugin.saveResource(name, false);
			}
		}
	}
}
