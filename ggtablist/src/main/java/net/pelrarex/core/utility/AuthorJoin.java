/*
 * Greets a player joining for the first time when their name matches, ignoring case, the first
 * author in the plugin's descriptor; the author list needs at least one entry.
 */
package net.pelrarex.core.utility;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class AuthorJoin implements Listener{
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if(e.getPlayer().getName().equalsIgnoreCase(
				Bukkit.getPluginManager().getPlugin(Util.name).
				getDescription().getAuthors().get(0)) && !e.getPlayer().hasPlayedBefore()) {
			e.getPlayer().sendMessage("§aThis server is running " + Util.name + "!");
			e.getPlayer().sendMessage("§aIf there's some staff member online, please thank them :D");
		}
	}
}
