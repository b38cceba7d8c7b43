// Stand-in for the Bukkit/Spigot server: the base class of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private static PluginDescriptionFile nextDescription;
	private static File nextDataFolder;
	private static URL nextDefaults;

	/**
	 * Bukkit's plugin class loader supplies these; here they come from the last prepare call.
	 */
	private final PluginDescriptionFile description = nextDescription;
	private final File configFile = new File(nextDataFolder, "config.yml");
	private final URL defaults = nextDefaults;
	private boolean enabled;
	private FileConfiguration config;

	/** What the next plugin object built gets: its plugin.yml, data folder and the jar's config.yml. */
	public static void prepare(PluginDescriptionFile description, File dataFolder, URL defaults) {
		nextDescription = description;
		nextDataFolder = dataFolder;
		nextDefaults = defaults;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			config = new FileConfiguration(read(configFile.exists() ? configFile.toURI().toURL() : null), read(defaults));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> read(URL url) throws IOException {
		if (url == null) {
			return new HashMap<>();
		}
		try (InputStream in = url.openStream()) {
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new HashMap<>() : map;
		}
	}

	/** Writes the jar's config.yml to the data folder when no config.yml is there. */
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try (InputStream in = defaults.openStream()) {
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public Command getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		// A plain logger; Bukkit's prefixes each line with the plugin name.
		return Logger.getLogger(description.getName());
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	/** Turns the plugin on or off; onEnable runs once it counts as enabled, onDisable once it does not. */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
