package net.pelrarex.ggtablist;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;
import net.pelrarex.core.SkaizCore;
import net.pelrarex.core.utility.AuthorJoin;
import net.pelrarex.core.utility.Util;
import net.pelrarex.ggtablist.commands.CMD_ggtablist;
import net.pelrarex.ggtablist.listeners.OnJoinE;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin{

	private static Core instance;
	
	public static String toMinecraftTextJSON(String string) {
        return "{\"text\":\"" + string.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }
     
	@SuppressWarnings("rawtypes")
	public void updateTab(String header, String footer) {
	// Players who join between updates see no tab header or footer until the next run.
	for(Player all: Bukkit.getOnlinePlayers()){
        CraftPlayer craftplayer = (CraftPlayer) all;
        // Every online player gets a separate packet, built from the same header and footer text.
        PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent.ChatSerializer.a(toMinecraftTextJSON(header)));
        // The packet has no footer constructor, so the private footer field "b" is set by reflection
        try {
            Field field = packet.getClass().getDeclaredField("b");
            field.setAccessible(true);
            field.set(packet, IChatBaseComponent.ChatSerializer.a(toMinecraftTextJSON(footer)));
            field.setAccessible(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        craftplayer.getHandle().playerConnection.sendPacket(packet);
		}
    }
	
	public int headernumber = 0;
	public int footernumber = 0;
	/**
	 * This is read once, when the plugin object is created. A config reload does not change the
	 * period. It is in seconds: 20 ticks per second, so an UpdateTime of 3 gives a 60-tick period.
	 */
	public int time = getConfig().getInt("UpdateTime");
    
	@SuppressWarnings("deprecation")
	public void repeatingTab() {
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
			@Override
			public void run(){
				// Walk the lists from last entry to first, starting over once exhausted
				if(headernumber < 1 || headernumber > getConfig().getStringList("Headers").size()){
					headernumber = getConfig().getStringList("Headers").size();
				}
				if(footernumber < 1 || footernumber > getConfig().getStringList("Footers").size()){
					footernumber = getConfig().getStringList("Footers").size();
				}
				
				// Each counter counts down through its list. With 3 headers it goes 3, 2, 1 and
				// shows entries 2, 1, 0. At 0, or above a list shortened by a reload, it is refilled to
				// the list size; an empty list shows an empty line. Headers and footers cycle
				// independently, so lists of different lengths fall out of step.
				String header = headernumber < 1 ? "" : ChatColor.translateAlternateColorCodes('&', getConfig().getStringList("Headers").get(headernumber -1));
				String footer = footernumber < 1 ? "" : ChatColor.translateAlternateColorCodes('&', getConfig().getStringList("Footers").get(footernumber -1));
				
				headernumber --;
				footernumber --;
				updateTab(header, footer);
			}
		}, 0, 20 * time);
		
		
	}
    
	public static Core getInstance(){
		return instance;
	}
	
	public String colors(String str) {
		return ChatColor.translateAlternateColorCodes('&', str);
	}
	
	@Override
	public void onEnable(){
		setup();
		if(SkaizCore.isInvalid()){
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
        // The task starts and instance is set only when the core check passes. After a failed
        // check, getInstance stays null.
        repeatingTab();
		instance = this;
		Util.isUpdateAvailable(this, Bukkit.getConsoleSender());
	}
	
	@Override
	public void onDisable(){
		instance = null;
	}
	
	private void setup(){
	    saveDefaultConfig();
	    
	    getCommand("ggtablist").setExecutor(new CMD_ggtablist());
	    
	    PluginManager m = Bukkit.getPluginManager();
	    m.registerEvents(new AuthorJoin(), this);
	    m.registerEvents(new OnJoinE(), this);
	}
	
	
}
