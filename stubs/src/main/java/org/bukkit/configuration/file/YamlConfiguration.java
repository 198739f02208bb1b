// Stand-in for the Bukkit 1.8.8 API: YAML files, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.NoSuchFileException;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object root;
		try {
			root = new Yaml().load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage(), e);
		}
		if (root != null && !(root instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.", null);
		map.clear();
		if (root != null) putAll((Map<?, ?>) root);
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Unlike Bukkit, no header is written before the dump and the indent option is ignored.
		String dump = new Yaml(options).dump(toMap());
		return dump.equals("{}\n") ? "" : dump;
	}

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (FileNotFoundException | NoSuchFileException e) {
			// a missing file gives an empty configuration, as in Bukkit
		} catch (IOException | InvalidConfigurationException e) {
			// Bukkit logs this failure through its logger at severe level.
			System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}
}
