/*
 * Runs the plugin's commands, join greetings and update notices on a PluginRun server, then
 * compares each recipient's printed lines with the expected text. Permission strings given at join
 * open or close each branch. Each run.lines() call returns only what was printed since the
 * previous call. run.publish points the updater at a local HTTP server that answers a chosen
 * version, and any answer that differs from the plugin's 1.0 counts as an update.
 */
package net.pelrarex.ggtablist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.pelrarex.core.SkaizCore;
import net.pelrarex.core.utility.Cfg;
import net.pelrarex.core.utility.Util;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** /ggtablist and /gtl, the join messages and the update notices. */
class CommandsAndNoticesTest {
	/**
	 * The console's version line, which both the bare command and about print.
	 */
	private static final String VERSION = "[console] §aServer is running ggTablist version 1.0";
	/**
	 * The two-line update notice, without the recipient prefix that each test adds.
	 */
	private static final List<String> FOUND = Arrays.asList("§9[ggTablist] §aUpdate was found for the plugin!",
			"§9[ggTablist] §e§ehttps://www.spigotmc.org/resources/.30131/");

	@TempDir
	File root;

	@Test
	void helpByPermissionAndUsageForAnUnknownSubcommand() throws Exception {
		try (PluginRun run = new PluginRun(root).start()) {
			run.server.join("Mod", "ggTablist.command.ggtablist");
			run.server.join("Guest", "");
			// Together the two calls print eight lines, and the second answer starts at index 4
			// with the version line, so each call gives four lines.
			run.console("ggtablist");
			run.console("gtl");
			List<String> lines = run.lines();
			assertEquals(8, lines.size());
			assertEquals(Arrays.asList(VERSION, "[console] §agtl reload§f - Reload config.yml!"), lines.subList(4, 6));
			run.as("Mod", "gtl");
			lines = run.lines();
			assertEquals("[Mod] §aggTablist§2 - §a Commands", lines.get(0));
			assertTrue(lines.get(1).startsWith("[Mod] §a/gtl about§f - Display information about the plugin. {click RUN_COMMAND /ggtablist about}"));
			assertTrue(lines.get(3).contains("{click RUN_COMMAND /ggtablist update}"));
			run.as("Guest", "gtl");
			// The reply is in usage form with the typed label gtl; the server stub prints a
			// command's usage this way, with <command> replaced, when its executor returns false.
			run.as("Mod", "gtl what");
			assertEquals(Arrays.asList("[Guest] §7[§cggTablist§7]§c You do not have permission to use this command.",
					"[Mod] /gtl [about|reload|update]"), run.lines());
		}
	}

	@Test
	void about() throws Exception {
		try (PluginRun run = new PluginRun(root).start()) {
			run.server.join("Alex", "op");
			run.console("gtl about");
			run.as("Alex", "gtl about");
			List<String> lines = run.lines();
			assertEquals(Arrays.asList(VERSION, "[Alex] §aggTablist version 1.0",
					"[Alex] §7Shows a rotating header and footer in the tab list."), lines.subList(0, 3));
			// The .* parts allow any text, such as hover details, between and after the three
			// links.
			assertTrue(lines.get(3).matches("\\[Alex\\] §6Actions: §r§b\\[Rate\\]  \\{click OPEN_URL https://www.spigotmc.org/resources/ggtablist.30131/\\}.*"
					+ "§b\\[Help\\]  \\{click OPEN_URL https://github.com/exampledev/ggtablist/issues\\}.*"
					+ "§b\\[Suggestions\\]  \\{click OPEN_URL https://github.com/exampledev/ggtablist/pulls\\}.*"), lines.get(3));
		}
	}

	@Test
	void reloadShowsTheEditedHeaderOnTheNextUpdate() throws Exception {
		try (PluginRun run = new PluginRun(root).start()) {
			run.server.join("Alex", "op");
			run.server.tick(1);
			// The file gives no Footers key, so the footer falls back to the jar's default,
			// §7Thanks for playing.
			run.config("Headers: ['&aOne', '&cEdited', 'Three']\n");
			run.console("gtl reload");
			run.as("Alex", "gtl reload");
			// The default UpdateTime of 3 seconds is 60 ticks, which reaches the next update; that
			// update already shows an entry from the edited list.
			run.server.tick(60);
			assertEquals(Arrays.asList("[console] §aReloading config..", "[console] §aConfiguration reloaded succesfully!",
					"[Alex] §aReloading config..", "[Alex] §aConfiguration reloaded succesfully!",
					"[Alex] tab header: §cEdited | footer: §7Thanks for playing"), run.lines().subList(1, 6));
			run.server.tick(120);
			run.lines();
			// Footers: [] is present in the file, so it overrides the default and empties the
			// footer, and a single header has to work wherever the rotation stood.
			run.config("Headers: ['&cOnly']\nFooters: []\n");
			run.console("gtl reload");
			run.server.tick(60);
			assertEquals("[Alex] tab header: §cOnly | footer: ", run.lines().get(2));
		}
	}

	@Test
	void updateOnRequestGivesEachResult() throws Exception {
		try (PluginRun run = new PluginRun(root).start()) {
			run.console("gtl update");
			// The answer equals the plugin's 1.0, so there is no update; the 1.1 below differs and
			// counts as one, as any other text would.
			run.publish("1.0");
			run.console("gtl update");
			run.publish("1.1");
			run.console("gtl update");
			assertEquals(Arrays.asList("[console] §cCould not connect to Spigot API!",
					"[console] §aYou are already running the latest version! ",
					"[console] §aUpdate was found for the plugin!",
					"[console] §bDownload: §ehttps://www.spigotmc.org/resources/ggtablist.30131/"), run.lines());
		}
	}

	@ParameterizedTest
	@ValueSource(booleans = {true, false})
	void updateCheckAtStartFollowsNotifyUpdates(boolean notify) throws Exception {
		try (PluginRun run = new PluginRun(root).config("NotifyUpdates: " + notify + "\n")) {
			// Published before start, so the check made while enabling already sees 1.1.
			run.publish("1.1");
			run.start();
			assertEquals(notify ? Arrays.asList("[console] " + FOUND.get(0), "[console] " + FOUND.get(1)) : Collections.emptyList(), run.lines());
		}
	}

	@Test
	void updateNoticeOnJoinOnlyForTheNotifyNode() throws Exception {
		try (PluginRun run = new PluginRun(root).start()) {
			run.publish("1.1");
			run.server.join("Admin", "ggtablist.updatenotify");
			run.server.join("Guest", "");
			assertEquals(Collections.singletonList("[Admin] §a[ggTablist]§c Update has been found! Please download it: https://tablist-plugin.example/plugins/ "),
					run.lines());
		}
	}

	@Test
	void authorIsGreetedOnTheFirstJoinOnly() throws Exception {
		try (PluginRun run = new PluginRun(root).start()) {
			// The name in plugin.yml's authors list is greeted on its first join only, because the
			// second join counts as played before.
			run.server.join("exampledev", "");
			run.server.join("exampledev", "");
			run.server.join("Alex", "");
			assertEquals(Arrays.asList("[exampledev] §aThis server is running ggTablist!",
					"[exampledev] §aIf there's some staff member online, please thank them :D"), run.lines());
		}
	}

	@Test
	void coreFrameworkCalls() throws Exception {
		try (PluginRun run = new PluginRun(root).start()) {
			run.publish("1.1");
			// Alex holds no nodes and so gets no join notice, which means the two FOUND lines
			// below come from this call.
			assertTrue(Util.isUpdateAvailable(run.plugin, run.server.join("Alex", "")));
			assertTrue(Cfg.getConfigBoolean("NotifyUpdates"));
			assertEquals("3", Cfg.getConfigString("UpdateTime"));
			// A key that neither the file nor the defaults hold gives null.
			assertNull(Cfg.getConfigString("Missing"));
			SkaizCore.log(run.server.getConsoleSender(), "&aHi");
			// This call prints two lines about a missing dependency and leaves the plugin
			// disabled, as the last assertion checks.
			Util.hasDependencies();
			assertEquals(Arrays.asList("[Alex] " + FOUND.get(0), "[Alex] " + FOUND.get(1), "[console] §7[§cggTablist§7]§c §aHi",
					"[console] §7[§cggTablist§7]§c You have not installed dependency for the plugin! ",
					"[console] §7[§cggTablist§7]§c Please download  and try again"), run.lines());
			assertFalse(run.plugin.isEnabled());
		}
	}
}
