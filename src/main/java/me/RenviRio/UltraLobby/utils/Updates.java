package me.RenviRio.UltraLobby.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks Spigot for the newest version of a resource and compares it with the running version. The
 * address is the system property ultralobby.updateUrl, Spigot's update endpoint by default; the
 * resource id is added to its end.
 */
public class Updates {

	public enum UpdateResult {
		NO_UPDATE,
		DISABLED,
		FAIL_SPIGOT,
		UPDATE_AVAILABLE
	}

	private UpdateResult result;
	private String version;

	public Updates(JavaPlugin plugin, int resourceId, boolean enabled) {
		if (!enabled) {
			result = UpdateResult.DISABLED;
			return;
		}
		String address = System.getProperty("ultralobby.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(address + resourceId).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
				version = reader.readLine().trim();
			}
			result = version.equals(plugin.getDescription().getVersion()) ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
		} catch (Exception e) {
			result = UpdateResult.FAIL_SPIGOT;
		}
	}

	public UpdateResult getResult() {
		return result;
	}

	public String getVersion() {
		return version;
	}
}
