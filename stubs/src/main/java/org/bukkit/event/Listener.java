// Stand-in for the Bukkit/Spigot server: a class whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener {
}
