// Stand-in for the Bukkit/Spigot server: what a plugin sets to answer its command.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
