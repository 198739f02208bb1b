// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.plugin.messaging;

public final class PluginMessageListenerRegistration {
	private final String channel;

	public PluginMessageListenerRegistration(String channel) {
		this.channel = channel;
	}

	public String getChannel() {
		return channel;
	}
}
