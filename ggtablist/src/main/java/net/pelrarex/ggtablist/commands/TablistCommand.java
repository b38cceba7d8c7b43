/*
 * Handles the ggtablist command. It checks the permission first. With no arguments it prints the
 * plugin version and a clickable hint. Otherwise it matches the first argument, ignoring case,
 * against help, reload and about, and falls back to an unknown-argument message. Every clickable
 * line goes through send. Reload acts on the instance from Tablist.getMain, which onEnable sets.
 * The repeating tab task reads Headers and Footers from the config on every run, so reloaded lists
 * show on its next run.
 */
package net.pelrarex.ggtablist.commands;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.pelrarex.ggtablist.Tablist;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TablistCommand implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any other command routed to this executor returns false.
		if (cmd.getName().equalsIgnoreCase("ggtablist")) {

			if (!sender.hasPermission("ggtablist.command")) {
				sender.sendMessage("§cYou do not have permissions!");
				return true;
			}
			if (args.length == 0) {
				String ver = Bukkit.getPluginManager().getPlugin("ggTablist").getDescription().getVersion();
				sender.sendMessage("§bggTablist§a version §b" + ver);
				TextComponent tc = new TextComponent();
				tc.setText("§7Use /" + label + " help for help!");
				// The hint text echoes whatever label the sender typed, while clicking always runs
				// /gtl help.
				tc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/gtl help"));
				tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§aClick here to run command \n §b/gtl help").create()));
				send(sender, tc);
				return true;
			} else {
				if (args[0].equalsIgnoreCase("help")) {
					sender.sendMessage("§cCommands: §7(Clickable)");

					TextComponent tc = new TextComponent();
					tc.setText("§a/ggtablist reload§f - Reload configuration.");
					// SUGGEST_COMMAND only fills the chat box, so a click does not reload until
					// the player sends it.
					tc.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/gtl reload"));
					tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§aClick here! \n §b/gtl reload \n"
							+ " \n §cPermission: §aggtablist.reload").create()));
					send(sender, tc);

					TextComponent tc2 = new TextComponent();
					tc2.setText("§a/ggtablist about§f - About the plugin.");
					tc2.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/gtl about"));
					tc2.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§aClick here! \n §b/gtl about \n"
							+ " \n §cPermission: §7None").create()));
					send(sender, tc2);

					return true;
				}
				// Only the config is replaced. The tab task's counters keep their values and are
				// reset on its next run if a list got shorter.
				if (args[0].equalsIgnoreCase("reload")) {
					sender.sendMessage("§aReloading config.");
					Tablist.getMain().reloadConfig();
					sender.sendMessage("§2Completed!");
					return true;
				}
				if (args[0].equalsIgnoreCase("about")) {
					String ver = Bukkit.getPluginManager().getPlugin("ggTablist").getDescription().getVersion();
					sender.sendMessage("§fRunning§a ggTablist§f version §a" + ver);
					sender.sendMessage("§fAuthor:§a Alex Example");
					sender.sendMessage("§fIssues:§a https://tablist-plugin.example/github/");

					return true;
				}
			}
			// Reached when args[0] matches none of the three words. Extra arguments after a
			// matched word are ignored.
			sender.sendMessage("§cUnknown argument! Try using /gtl help for help!");
			return true;
		}
		return false;
	}

	/** Players get the clickable line; other senders, such as the console, get its text. */
	private void send(CommandSender sender, TextComponent tc) {
		if (sender instanceof Player) {
			((Player) sender).spigot().sendMessage(tc);
		} else {
			sender.sendMessage(tc.getText());
		}
	}
}
