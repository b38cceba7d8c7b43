// Stand-in for the Bukkit/Spigot server: an online player.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	boolean hasPlayedBefore();

	Spigot spigot();

	interface Spigot {
		void sendMessage(BaseComponent component);
	}
}
