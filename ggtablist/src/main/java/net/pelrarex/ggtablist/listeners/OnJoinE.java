/*
 * On each join, a player with ggtablist.updatenotify triggers a fresh update check through
 * Updater, using the plugin from Core.getInstance. Only an available update produces a chat
 * message to that player. A failed check or a no-update result returns silently, and players
 * without the permission cause no check at all.
 */
package net.pelrarex.ggtablist.listeners;

import net.pelrarex.core.updater.Updater;
import net.pelrarex.ggtablist.Core;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnJoinE implements Listener {
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if (e.getPlayer().hasPermission("ggtablist.updatenotify")) {
			Updater updater = new Updater(Core.getInstance(), "29886");
			Updater.UpdateResults result = updater.checkForUpdates();
			if (result.getResult() == Updater.UpdateResult.FAIL) {
				//Update check failed, stay silent
				return;
			} else if (result.getResult() == Updater.UpdateResult.NO_UPDATE) {
				//No update found, stay silent
				return;
			} else if(result.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE){
				//Tell the player an update is available
				e.getPlayer().sendMessage("§a[ggTablist]§c Update has been found! Please download it: https://tablist-plugin.example/plugins/ ");
			}

		}
	}
}
