// Stand-in for the Bukkit/Spigot server: whoever sends a command and gets messages.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);

	String getName();
}
