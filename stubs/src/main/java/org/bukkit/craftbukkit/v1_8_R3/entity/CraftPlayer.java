// Stand-in for the Bukkit/Spigot server: the server's own player object.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player, Player.Spigot {
	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private final boolean playedBefore;
	private final EntityPlayer handle;

	/** permissions is "op" (every node) or nodes separated by commas, compared without regard to case. */
	public CraftPlayer(String name, String permissions, boolean playedBefore) {
		this.name = name;
		this.op = permissions.equals("op");
		this.permissions = new HashSet<>(Arrays.asList(permissions.toLowerCase().split(",")));
		this.playedBefore = playedBefore;
		this.handle = new EntityPlayer(name);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String node) {
		// In this stub op holds every node, while in Bukkit an op lacks nodes whose default is
		// false.
		return op || permissions.contains(node.toLowerCase());
	}

	@Override
	public boolean hasPlayedBefore() {
		// Set from earlier joins in this server run, not from saved player data as in Bukkit.
		return playedBefore;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print(name, message);
	}

	@Override
	public Spigot spigot() {
		return this;
	}

	@Override
	public void sendMessage(BaseComponent component) {
		Bukkit.getServer().print(name, describe(component));
	}

	/** The component's text, click and hover, then those of its extras. */
	private static String describe(BaseComponent component) {
		StringBuilder b = new StringBuilder(component instanceof TextComponent ? ((TextComponent) component).getText() : "");
		if (component.getClickEvent() != null) {
			b.append(" {click ").append(component.getClickEvent().getAction()).append(' ').append(component.getClickEvent().getValue()).append('}');
		}
		if (component.getHoverEvent() != null) {
			b.append(" {hover ").append(BaseComponent.toPlainText(component.getHoverEvent().getValue())).append('}');
		}
		if (component.getExtra() != null) {
			for (BaseComponent extra : component.getExtra()) {
				b.append(describe(extra));
			}
		}
		return b.toString();
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
