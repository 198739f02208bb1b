// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.event;

/**
 * The stand-in keeps the cancelled flag here for every event; only the events that implement
 * Cancellable offer it, as in Bukkit.
 */
public abstract class Event {
	private boolean cancelled;

	public String getEventName() {
		return getClass().getSimpleName();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
