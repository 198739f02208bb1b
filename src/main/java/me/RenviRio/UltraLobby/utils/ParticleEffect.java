package me.RenviRio.UltraLobby.utils;

import org.bukkit.Effect;
import org.bukkit.Location;

/**
 * The particles the widgets can show.
 */
public enum ParticleEffect {
	CLOUD(Effect.CLOUD),
	FLAME(Effect.FLAME);

	private Effect effect;

	ParticleEffect(Effect effect) {
		this.effect = effect;
	}

	/**
	 * Shows the particles at center to the players within range of it.
	 */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		center.getWorld().spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, (int) range);
	}
}
