// Stand-in for the Bukkit/Spigot server: the tab list header and footer packet.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter {
	private IChatBaseComponent a;
	private IChatBaseComponent b;

	public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) {
		a = header;
	}

	@Override
	public String toString() {
		return "tab header: " + a + " | footer: " + b;
	}
}
