package net.pelrarex.core.utility;

import net.pelrarex.core.SkaizCore;
import net.pelrarex.core.updater.Updater;
import net.pelrarex.ggtablist.Core;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Util {
	private static Util u;
	public static String name = "ggTablist";
	/**
	 * Resolved at class load, so Util must not be touched before the plugin is registered.
	 */
	public static String ver = Bukkit.getPluginManager().getPlugin(Util.name).getDescription().getVersion();
	public static String projectID = "30131";
	/**
	 * Uses raw '&' codes; send it through s() so they get translated.
	 */
	public static String noPerm = "&7[&c" + Util.name + "&7]&c You do not have permission"
			+ " to use this command.";

	/**
	 * True only when an update exists and NotifyUpdates is on; FAIL, NO_UPDATE and a disabled
	 * setting all return false.
	 */
	public static boolean isUpdateAvailable(JavaPlugin jp, ConsoleCommandSender s) {
		Updater updater = new Updater(jp);
		Updater.UpdateResults result = updater.checkForUpdates();
		if (result.getResult() == Updater.UpdateResult.FAIL) {
			return false;
		} else if (result.getResult() == Updater.UpdateResult.NO_UPDATE) {
			return false;
		} else if (result.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
			if (Cfg.getConfigBoolean("NotifyUpdates")) {
				s.sendMessage("§9[" + Util.name + "] §aUpdate was found for the plugin!");
				// This link omits the lowercased name that getUpdate puts before the project ID.
				s.sendMessage("§9[" + Util.name + "] §e§ehttps://www.spigotmc.org/resources/." + Util.projectID + "/");
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	/**
	 * Checks for new update.
	 * @param jp JavaPlugin
	 * @param p Player
	 * @return boolean true or false
	 */
	public static boolean isUpdateAvailable(JavaPlugin jp, Player p) {
		Updater updater = new Updater(jp);
		Updater.UpdateResults result = updater.checkForUpdates();
		if (result.getResult() == Updater.UpdateResult.FAIL) {
			return false;
		} else if (result.getResult() == Updater.UpdateResult.NO_UPDATE) {
			return false;
		} else if (result.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
			if (Cfg.getConfigBoolean("NotifyUpdates")) {
				p.sendMessage("§9[" + Util.name + "] §aUpdate was found for the plugin!");
				p.sendMessage("§9[" + Util.name + "] §e§ehttps://www.spigotmc.org/resources/." + Util.projectID + "/");
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	/**
	 * Checks for update and sends message.
	 * Only for commands!
	 * @param s CommandSender
	 */
	public static void getUpdate(CommandSender s) {
		Updater updater = new Updater(Core.getInstance());
		Updater.UpdateResults result = updater.checkForUpdates();
		if (result.getResult() == Updater.UpdateResult.FAIL) {
			s.sendMessage("§cCould not connect to Spigot API!");
			return;
		} else if (result.getResult() == Updater.UpdateResult.NO_UPDATE) {
			s.sendMessage("§aYou are already running the latest version! ");
			return;
		} else if (result.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
			s.sendMessage("§aUpdate was found for the plugin!");
			s.sendMessage("§bDownload: §ehttps://www.spigotmc.org/resources/" + Util.name.toLowerCase() + "." + Util.projectID + "/");
			return;
		}
	}


	/**
	 * Sends message to player on server.
	 * @param p Player
	 * @param m Message
	 */
	public static void s(Player p, String m) {
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
	}
	/**
	 * Sends message to a CommandSender.
	 * Note: Please check if sender instanceof Player if you need
	 * @param s CommandSender
	 * @param m Message
	 */
	public static void s(CommandSender s, String m) {
		s.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
	}
	/**
	 * Sends information about the plugin to the sender.
	 * @param s CommandSender
	 */
	public static void aboutPlugin(CommandSender s) {
		// Console senders get one plain line because they cannot show click or hover components.
		if (!(s instanceof Player)) {
			s(s, "&aServer is running " + Util.name + " version " + Util.ver);
			return;
		} else {
			if (s instanceof Player) {
				Player p = (Player) s;
				SkaizCore.about(p);
			}
		}
	}
	/**
	 * Check if plugin has a dependency enabled
	 */
	public static void hasDependencies() {
		String dep1 = ""; //<< Enter dependency name
		// The null check comes first, so isEnabled is never called on a missing plugin; if the
		// plugin is missing or disabled, this plugin disables itself.
		if(Bukkit.getPluginManager().getPlugin(dep1) == null || !Bukkit.getPluginManager().getPlugin(dep1).isEnabled()) {
			SkaizCore.log(Bukkit.getConsoleSender(), "You have not installed dependency for the plugin! ");
			SkaizCore.log(Bukkit.getConsoleSender(), "Please download "
					+ dep1 + " and try again");
			Bukkit.getPluginManager().disablePlugin(Core.getInstance());
		}
	}
	/**
	 * Checks if the player has permission. 
	 * @param perm The permission without plugin name
	 * @param p The player to check for
	 */
	public static boolean hasPerm(Player p, String perm) {
		if(!p.hasPermission(
				Util.name + "." + perm)) {
			return false;
		}
		return true;
	}
	
}
