/*
 * Sends a player a three-line help list for the about, reload and update commands, where each line
 * runs its command when clicked and shows its description, permission node and console support on
 * hover.
 */
package net.pelrarex.core.utility;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ArgsZero {
	
	public static void args0(Player p, String lb) {
	TextComponent a = new TextComponent();
	TextComponent b = new TextComponent();
	TextComponent c = new TextComponent();
	// Shown text uses lb, the label the player typed, while the click actions below use the
	// lowercase plugin name; with lb "gt" the line reads "/gt about" but clicking runs "/ggtablist
	// about".
	String at = ChatColor.translateAlternateColorCodes('&',
			"&a/" + lb + " about&f - Display information about the plugin.");
	String bt = ChatColor.translateAlternateColorCodes('&',
			"&a/" + lb + " reload&f - Reload configurations.");
	String ct = ChatColor.translateAlternateColorCodes('&',
			"&a/" + lb + " update&f - Seek for new updates.");
	a.setText(at);
	b.setText(bt);
	c.setText(ct);
	a.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,
			"/" + Util.name.toLowerCase() + " about"));
	b.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, 
			"/" + Util.name.toLowerCase() + " reload"));
	c.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,
			"/" + Util.name.toLowerCase() + " update"));
	// The permission shown is the lowercase plugin name plus ".command.about", e.g.
	// "ggtablist.command.about"; newlines in the text split the tooltip into lines.
	a.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, 
			new ComponentBuilder("§a/" + Util.name.toLowerCase() + " about \n "
					+ "§fDisplay some general info \n"
					+ " about the plugin and what it does. \n \n§6Permission:§c " + Util.name.toLowerCase() +".command.about \n§6Console:§2 Yes!")
			.create()));
	b.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, 
			new ComponentBuilder("§a/" + Util.name.toLowerCase() + " reload \n "
					+ "§fReload all config files \n \n§6Permission:§c" + Util.name.toLowerCase() 
					+".command.reload \n§6Console:§2 Yes!")
			.create()));
	c.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, 
			new ComponentBuilder("§a/" + Util.name.toLowerCase() + " update \n "
					+ "§fCheck if there's updates available for the plugin!\n \n§6Permission:§c " + Util.name.toLowerCase()
					+ ".command.update \n§6Console:§2 Yes!")
			.create()));
	// The heading is a plain string, while the three lines go through spigot() because only
	// components carry click and hover actions.
	p.sendMessage("§a" + Util.name  + "§2 - §a Commands");
	
	p.spigot().sendMessage(a);
	p.spigot().sendMessage(b);
	p.spigot().sendMessage(c);
	
}
}
