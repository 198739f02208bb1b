// Stand-in for the Bukkit 1.8.8 API: only the members the plug-in calls.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final Plugin owningPlugin;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owningPlugin = owner;
	}

	public Plugin getPlugin() {
		return owningPlugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** As in Bukkit: an executor that returns false has the usage sent to the sender. */
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (executor == null) return false;
		boolean success = executor.onCommand(sender, this, commandLabel, args);
		if (!success && getUsage().length() > 0) {
			for (String line : getUsage().replace("<command>", commandLabel).split("\n")) sender.sendMessage(line);
		}
		return success;
	}
}
