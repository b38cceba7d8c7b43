// Stand-in for the Bukkit/Spigot server: its start. java -jar <this jar> <plugin jar> loads the
// plugin, runs 20 ticks a second and reads lines from standard input:
//   join NAME [op | node,node]   a player joins
//   as NAME /command args        a player types a command in chat
//   stop                         disables the plugin and exits, as the end of input does
// Any other line is a console command.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class Main {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.load(new File(args[0]));
		Thread ticker = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
				server.tick(1);
			}
		});
		ticker.setDaemon(true);
		ticker.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split(" +", 3);
			if (words[0].equals("join") && words.length > 1) {
				server.join(words[1], words.length > 2 ? words[2] : "");
			} else if (words[0].equals("as") && words.length > 2) {
				Player player = server.getPlayer(words[1]);
				if (player == null) {
					System.out.println(words[1] + " is not online");
				} else {
					server.dispatch(player, words[2].replaceFirst("^/", ""));
				}
			} else if (!words[0].isEmpty()) {
				server.dispatch(server.getConsoleSender(), line);
			}
		}
		server.stop();
	}
}
