/*
 * Chat helpers for the plugin named by Util.name: prefixed log lines for the console or a player,
 * an about screen with clickable links, and a descriptor check that reports problems to the
 * console and to players with the notify permission.
 */
package net.pelrarex.core;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.pelrarex.core.utility.Util;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class SkaizCore {
	
	/**
	 * Adds a gray-bracketed red name prefix before translating & codes, so codes inside m are
	 * translated too; m "Loaded" shows as "[ggTablist] Loaded".
	 */
	public static void log(ConsoleCommandSender s, String m) { 
		s.sendMessage(
				ChatColor.translateAlternateColorCodes('&', 
						  
						"&7[&c" 
						+ Util.name + "&7]&c " + m));
	}
	/**
	 * Player overload with the same prefix and translation.
	 */
	public static void log(Player s, String m) { 
		s.sendMessage(
				ChatColor.translateAlternateColorCodes('&', 
						
						"&7[&c" 
						+ Util.name + "&7]&c " + m));
	}
	public static void about(Player p) {
		TextComponent rate = new TextComponent("§b[Rate] ");
		rate.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, 
				"https://www.spigotmc.org/resources/" + Util.name.toLowerCase() + "." + Util.projectID + "/"));
		rate.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, 
				new ComponentBuilder ("§eClick here").create()));
		TextComponent help = new TextComponent("§b[Help] ");
		help.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, 
				"https://github.com/exampledev/" + Util.name.toLowerCase() + "/issues"));
		help.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,  
				new ComponentBuilder ("§eClick here").create()));
		TextComponent suggestions = new TextComponent("§b[Suggestions] ");
		suggestions.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, 
				"https://github.com/exampledev/" + Util.name.toLowerCase() + "/pulls"));
		suggestions.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
				new ComponentBuilder ("§eClick here").create()));
		
		// Added as extras, the three links render on one line after the label, each keeping its
		// own click and hover action.
		TextComponent actions = new TextComponent("§6Actions: §r");
		actions.addExtra(rate);
		actions.addExtra(help);
		actions.addExtra(suggestions);
		
		// Description text from the plugin's descriptor, sent in gray between the version line and
		// the actions line.
		String d = Bukkit.getPluginManager().getPlugin(Util.name).getDescription().getDescription();
		p.sendMessage(
				ChatColor.translateAlternateColorCodes('&', 
						"&a" + Util.name + " version " + Util.ver));
		p.sendMessage("§7" + d);
		p.spigot().sendMessage(actions);
	}
	
	
	public static boolean isInvalid() {
		PluginManager m = Bukkit.getPluginManager();
		// Any one failing check triggers the report: the plugin is not enabled, a fixed name is
		// missing from its authors, or its website has no "https".
		if(	!m.getPlugin(Util.name)
				.isEnabled() || 
				!m.getPlugin(Util.name)
				.getDescription()
				.getAuthors()
				.contains("exampledev") 
				|| 
				!m.getPlugin(Util.name)
				.getDescription().getWebsite()
				.contains("https")
				) {
			String er = "Plugin plugin.yml ! Plugin disabled!";
			log(Bukkit.getConsoleSender(), er);
			// Online players holding the notify permission get the same message.
			for(Player p : Bukkit.getOnlinePlayers()) {
				if(Util.hasPerm(p, "notify")) {
					log(p, er);
				}
			}
			return true;
			
		}
		return false;
	}
}
