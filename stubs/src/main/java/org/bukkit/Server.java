// Stand-in for the Bukkit/Spigot server: loads one plugin jar, holds the players, the console,
// the commands and the ticks, and prints all that a recipient gets, a line each.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File root;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, CraftPlayer> online = new LinkedHashMap<>();
	private final Set<String> joined = new HashSet<>();

	/** A server whose working folder is root; what recipients get goes to out. */
	public Server(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		Bukkit.setServer(this);
	}

	/** Loads the plugin in a jar (or a folder) in a class loader of its own, and enables it. */
	@SuppressWarnings("unchecked")
	public synchronized JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin.prepare(description, new File(root, "plugins/" + description.getName()), loader.findResource("config.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
			Command command = new Command(e.getKey(), (String) e.getValue().get("usage"));
			commands.put(e.getKey().toLowerCase(), command);
			for (String alias : (List<String>) e.getValue().getOrDefault("aliases", Arrays.asList())) {
				commands.put(alias.toLowerCase(), command);
			}
		}
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	/** A player joins; permissions is "op" or nodes separated by commas. */
	public synchronized CraftPlayer join(String name, String permissions) {
		CraftPlayer player = new CraftPlayer(name, permissions, !joined.add(name));
		online.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** Runs a command line as the sender typed it, without the slash. */
	public synchronized void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/** Advances the server by the given number of ticks, 20 to a second. */
	public synchronized void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}

	public synchronized void stop() {
		pluginManager.disablePlugins();
	}

	public void print(String recipient, String text) {
		out.println("[" + recipient + "] " + text.replace("\n", "\\n"));
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/**
	 * Exact, case-sensitive names only; Bukkit also matches a case-insensitive prefix of a name.
	 */
	public CraftPlayer getPlayer(String name) {
		return online.get(name);
	}

	/**
	 * A live view that can be changed; Bukkit's is unmodifiable.
	 */
	public Collection<? extends Player> getOnlinePlayers() {
		return online.values();
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public String getName() {
		return "Server";
	}
}
