// Stand-in for the Bukkit 1.8.8 API: a configuration read from and written to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
	public void load(File file) throws IOException, InvalidConfigurationException {
		// A missing file throws NoSuchFileException here, while Bukkit, which opens a
		// FileInputStream, throws FileNotFoundException.
		loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	public void save(File file) throws IOException {
		if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	public abstract String saveToString();
}
