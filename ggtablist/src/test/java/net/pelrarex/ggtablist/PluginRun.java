package net.pelrarex.ggtablist;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

import com.sun.net.httpserver.HttpServer;

/**
 * The stand-in server in a test's own folder, with the built plugin loaded as the server loads
 * it, what its recipients get, and an update address on this machine.
 */
class PluginRun implements AutoCloseable {
	/**
	 * This is the same system property that Updater reads in place of its default address.
	 */
	private static final String UPDATE_URL = "pelrarex.updater.url";

	final File root;
	final Server server;
	JavaPlugin plugin;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Captured at construction so that stopHttp can restore it.
	 */
	private final String updateUrl = System.getProperty(UPDATE_URL);
	private HttpServer http;

	PluginRun(File root) throws IOException {
		this.root = root;
		server = new Server(root, new PrintStream(out, true, "UTF-8"));
	}

	/** Writes plugins/ggTablist/config.yml before the plugin saves its own. */
	PluginRun config(String yaml) throws IOException {
		File file = new File(root, "plugins/ggTablist/config.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
		return this;
	}

	/** Loads the plugin from a folder holding plugin.yml and config.yml (its classes lie beside). */
	PluginRun start(File folder) throws Exception {
		plugin = server.load(folder);
		return this;
	}

	PluginRun start() throws Exception {
		return start(new File("target/classes"));
	}

	/** The lines printed since the last call. */
	List<String> lines() {
		// The buffer is reset, so each call returns only lines printed since the previous call.
		String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
		out.reset();
		// No output gives an empty list rather than one empty string. \r?\n also splits CRLF
		// endings.
		return text.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(text.split("\r?\n"));
	}

	void console(String line) {
		server.dispatch(server.getConsoleSender(), line);
	}

	void as(String name, String line) {
		server.dispatch(server.getPlayer(name), line);
	}

	/** From now on the update address answers this latest version. */
	void publish(String version) throws IOException {
		// The previous server is stopped first so that only one answers.
		stopHttp();
		// Port 0 takes any free port. The actual port is read back below.
		http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		http.createContext("/", exchange -> {
			byte[] body = version.getBytes(StandardCharsets.UTF_8);
			// The body has no newline, so Updater's readLine gets the whole version.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		// Updater appends ?resource=id. The handler at "/" answers whatever the path and query
		// are.
		System.setProperty(UPDATE_URL, "http://localhost:" + http.getAddress().getPort() + "/legacy/update.php");
	}

	private void stopHttp() {
		if (http != null) {
			http.stop(0);
		}
		// System.setProperty rejects null, so runs rely on the property being set before PluginRun
		// is built.
		System.setProperty(UPDATE_URL, updateUrl);
	}

	@Override
	public void close() {
		// The plugin server is stopped before the update server, so no check runs after the
		// address is reset.
		server.stop();
		stopHttp();
	}
}
