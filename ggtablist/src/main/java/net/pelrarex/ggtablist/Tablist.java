package net.pelrarex.ggtablist;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;
import net.pelrarex.ggtablist.commands.TablistCommand;
import net.pelrarex.core.updater.Updater;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Tablist extends JavaPlugin {
	private static Tablist main;

	static Plugin plugin;

	public static Tablist getMain() {
		return main;
	}
	/**
	 * Footer lines with {servername} replaced and & colour codes translated; an empty or missing
	 * list gives an empty result.
	 */
	public List<String> testingList() {

		String serverName = Bukkit.getServer().getName();
		ArrayList<String> colorized = new ArrayList<>();
		List<String> list = getConfig().getStringList("Footers");
		for (String footer : list) {
			colorized.add(colorize(footer.replace("{servername}", serverName)));
		}
		return colorized;
	}
	public String colorize(String text) {
		return ChatColor.translateAlternateColorCodes('&',text);
	}

	public void onEnable() {
		getCommand("ggtablist").setExecutor(new TablistCommand());
		main = this;
		plugin = this;
		// The check runs during enable, before the config is saved and the timer starts.
		Updater updater = new Updater(this, "29886");
		Updater.UpdateResults result = updater.checkForUpdates();
		if (result.getResult() == Updater.UpdateResult.FAIL) {
			//Console couldn't search for updates :(
			getLogger().info("Failed to search for updates.");
		} else if (result.getResult() == Updater.UpdateResult.NO_UPDATE) {
			//Console didn't find an update :(
			getLogger().info("No updates found! You are running the latest version!");
		} else if(result.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE){
			//Console says UPDATE AVAILABLE
			getLogger().info("§eUpdate found! Please download it: https://tablist-plugin.example/plugins/");
		}

		saveDefaultConfig();
		repeatingTab();
	}

	public static String toMinecraftTextJSON(String html) {
		return "{\"text\":" + '"' + html.replace("\\", "\\\\").replace("\"", "\\\"") + '"' + "}";
	}

	public void updateTab(String header, String footer) {
		for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
			CraftPlayer craftPlayer = (CraftPlayer) onlinePlayer;
			// The constructor only takes the header, so the footer component is filled in below
			// before sending.
			PacketPlayOutPlayerListHeaderFooter tab = new PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent.ChatSerializer.a(toMinecraftTextJSON(header)));
			try {
				// The footer field "b" has no setter, so it is set via reflection
				Field field = tab.getClass().getDeclaredField("b");
				field.setAccessible(true);
				field.set(tab, IChatBaseComponent.ChatSerializer.a(toMinecraftTextJSON(footer)));
				field.setAccessible(false);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			craftPlayer.getHandle().playerConnection.sendPacket(tab);
		}
	}



	public int headernumber = 0;
	public int footernumber = 0;
	/**
	 * Read while the plugin instance is built, before onEnable runs saveDefaultConfig and before
	 * any reload, so later changes to UpdateTime take effect only on the next load.
	 */
	public int time = getConfig().getInt("UpdateTime");



	public void repeatingTab() {
		// Period is in ticks at 20 per second, so UpdateTime 5 gives 100 ticks. The first run is
		// immediate.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {
				// Counters run down from the list size to 1 and refill when they reach 0 or exceed a
				// list shortened by a reload, so lines show last to first. With 3 headers: indices
				// 2, 1, 0, then 2 again.
				if (headernumber < 1 || headernumber > getConfig().getStringList("Headers").size()) {
					headernumber = getConfig().getStringList("Headers").size();
				}
				if (footernumber < 1 || footernumber > getConfig().getStringList("Footers").size()) {
					footernumber = getConfig().getStringList("Footers").size();
				}
				// Index is counter minus one; an empty Headers or Footers list leaves the counter
				// at 0 and shows an empty line.
				String header = headernumber < 1 ? "" : ChatColor.translateAlternateColorCodes('&', getConfig().getStringList("Headers").get(headernumber - 1));
				String footer = footernumber < 1 ? "" : ChatColor.translateAlternateColorCodes('&', getConfig().getStringList("Footers").get(footernumber - 1));
				headernumber--;
				footernumber--;
				updateTab(header, footer);
			}
		}, 0L, 20 * time);
	}
}
