// Stand-in for PermissionsEx.
package ru.tehkode.permissions.bukkit;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx {
	public static PermissionUser getUser(Player player) {
		// New user per call; PermissionsEx caches users.
		return new PermissionUser(player.getName());
	}
}
