// Stand-in for ViaVersion.
package us.myles.ViaVersion.api;

import org.bukkit.entity.Player;

public interface ViaVersionAPI {
	int getPlayerVersion(Player player);
}
