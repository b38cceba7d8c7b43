// Stand-in for the Bukkit/Spigot server: a loaded plugin.
package org.bukkit.plugin;

public interface Plugin {
	PluginDescriptionFile getDescription();

	boolean isEnabled();
}
