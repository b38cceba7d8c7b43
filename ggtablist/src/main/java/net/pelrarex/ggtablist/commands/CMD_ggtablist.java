/*
 * Answers the ggtablist command according to sender type: the console gets a help listing when
 * given no arguments, while a player must first pass a permission check and then gets the shared
 * no-argument reply. Both match the first argument case-insensitively against update, about and
 * reload. Reload rereads the config file, so the repeating tab task shows the new lists on its
 * next run.
 */
package net.pelrarex.ggtablist.commands;

import net.pelrarex.core.utility.ArgsZero;
import net.pelrarex.core.utility.Util;
import net.pelrarex.ggtablist.Core;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_ggtablist implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if(!(sender instanceof Player)){
			if(args.length == 0){
				Util.s(sender, "&aServer is running ggTablist version " + Util.ver);
				Util.s(sender, "&agtl reload&f - Reload config.yml!");
				Util.s(sender, "&agtl about&f- About the plugin.");
				Util.s(sender, "&agtl update&f - Check for updates.");
				return true;
			}
			if(args[0].equalsIgnoreCase("update")){
				Util.getUpdate(sender);
				return true;
			}
			if(args[0].equalsIgnoreCase("about")){
				Util.aboutPlugin(sender);
				return true;
			}
			if(args[0].equalsIgnoreCase("reload")){
				Util.s(sender, "&aReloading config..");
				// getInstance returns the plugin stored during onEnable, which onDisable clears to
				// null.
				Core.getInstance().reloadConfig();
				Util.s(sender, "&aConfiguration reloaded succesfully!");
				return true;
			}
		}else{
			Player p = (Player) sender;
			if(!Util.hasPerm(p, "command.ggtablist")){
				Util.s(p, Util.noPerm);
				return true;
			}
			if(args.length == 0){
				ArgsZero.args0(p, label);
				return true;
			}
			if(args[0].equalsIgnoreCase("update")){
				Util.getUpdate(sender);
				return true;
			}
			if(args[0].equalsIgnoreCase("reload")){
				Util.s(sender, "&aReloading config..");
				Core.getInstance().reloadConfig();
				Util.s(sender, "&aConfiguration reloaded succesfully!");
				return true;
			}
			if(args[0].equalsIgnoreCase("about")){
				Util.aboutPlugin(sender);
				return true;
			}
		}
		// Unknown arguments reach here, and returning false makes Bukkit show the command's usage
		// text.
		return false;
	}
}
