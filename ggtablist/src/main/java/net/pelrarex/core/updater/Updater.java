package net.pelrarex.core.updater;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.pelrarex.core.utility.Util;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Checks the published version of a resource against this plugin's version. Each call makes a
 * network request on the calling thread and waits for the answer or an error.
 */
public class Updater {
	/**
	 * Answers a resource's latest published version as plain text; the system property
	 * pelrarex.updater.url replaces it.
	 */
	private static final String API = "https://api.spigotmc.org/legacy/update.php";

	private final JavaPlugin plugin;
	private final String id;

	public Updater(JavaPlugin plugin) {
		this(plugin, Util.projectID);
	}

	public Updater(JavaPlugin plugin, String id) {
		this.plugin = plugin;
		this.id = id;
	}

	/**
	 * Compares the latest published version with the plugin's: the same gives NO_UPDATE, another
	 * UPDATE_AVAILABLE, no answer or an error FAIL.
	 */
	public UpdateResults checkForUpdates() {
		// Only the first line of the reply is read. It is trimmed before comparing, so a reply of
		// "1.0\n" matches a plugin version "1.0".
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				new URL(System.getProperty("pelrarex.updater.url", API) + "?resource=" + id).openStream(), StandardCharsets.UTF_8))) {
			String latest = in.readLine();
			if (latest == null || latest.trim().isEmpty()) {
				return new UpdateResults(UpdateResult.FAIL);
			}
			// This is an exact, case-sensitive string match, and only the published side is
			// trimmed.
			if (latest.trim().equals(plugin.getDescription().getVersion())) {
				return new UpdateResults(UpdateResult.NO_UPDATE);
			}
			return new UpdateResults(UpdateResult.UPDATE_AVAILABLE);
		} catch (IOException e) {
			// MalformedURLException is an IOException, so a bad pelrarex.updater.url also gives
			// FAIL instead of throwing.
			return new UpdateResults(UpdateResult.FAIL);
		}
	}

	public enum UpdateResult {
		FAIL, NO_UPDATE, UPDATE_AVAILABLE
	}

	public static class UpdateResults {
		private final UpdateResult result;

		public UpdateResults(UpdateResult result) {
			this.result = result;
		}

		public UpdateResult getResult() {
			return result;
		}
	}
}
