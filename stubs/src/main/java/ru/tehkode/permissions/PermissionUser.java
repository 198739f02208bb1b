// Stand-in for PermissionsEx: a user's prefix and suffix, from plugins/PermissionsEx/permissions.yml
// (users.<name>.prefix and .suffix), "" when unset.
package ru.tehkode.permissions;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class PermissionUser {
	private final YamlConfiguration file = YamlConfiguration.loadConfiguration(new File("plugins/PermissionsEx", "permissions.yml"));
	private final String name;

	public PermissionUser(String name) {
		this.name = name;
	}

	public String getPrefix() {
		String prefix = file.getString("users." + name + ".prefix");
		return prefix == null ? "" : prefix;
	}

	public String getSuffix() {
		String suffix = file.getString("users." + name + ".suffix");
		return suffix == null ? "" : suffix;
	}
}
