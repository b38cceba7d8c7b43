// Stand-in for the Bukkit/Spigot server: a player's connection; a packet sent is printed as the
// player would see it.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Bukkit;

public class PlayerConnection {
	private final String name;

	PlayerConnection(String name) {
		this.name = name;
	}

	public void sendPacket(PacketPlayOutPlayerListHeaderFooter packet) {
		Bukkit.getServer().print(name, packet.toString());
	}
}
