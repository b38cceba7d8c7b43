/*
 * Loads the plugin on a PluginRun server and checks the saved config, the rotating tab header and
 * footer at given ticks, and what enabling does when plugin.yml is edited. Edited plugin.yml files
 * are built in a temporary folder from the built plugin.yml and config.yml, then loaded with
 * start(folder).
 */
package net.pelrarex.ggtablist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Enabling the plugin and the rotating tab header and footer. */
class CoreTest {
	@TempDir
	File root;

	@Test
	void enableSavesConfigAndRunsTheTab() throws Exception {
		try (PluginRun run = new PluginRun(root).start()) {
			assertTrue(new File(root, "plugins/ggTablist/config.yml").isFile());
			run.server.tick(1);
			run.server.join("Alex", "");
			// No one was online at the first tick, and 60 more ticks (the default 3 seconds) bring
			// Alex the next tab line.
			run.server.tick(60);
			assertEquals(Collections.singletonList("[Alex] tab header: §bHave fun! | footer: §7Thanks for playing"), run.lines());
		}
	}

	@Test
	void walksHeadersAndFootersFromLastToFirst() throws Exception {
		// UpdateTime 1 turns the entries every 20 ticks, and the header with a quote and a
		// backslash checks that the text arrives intact.
		try (PluginRun run = new PluginRun(root).config("UpdateTime: 1\n"
				+ "Headers: ['&aOne', 'Two \"two\" \\ two', 'Three']\nFooters: ['&bA', 'B']\n")) {
			run.server.join("Alex", "");
			// Each list starts at its last entry and steps back on its own, wrapping around: 3
			// headers and 2 footers give Three/B, Two/§bA, §aOne/B, then Three/§bA.
			run.start().server.tick(1);
			assertEquals(Collections.singletonList("[Alex] tab header: Three | footer: B"), run.lines());
			run.server.tick(19);
			assertEquals(Collections.emptyList(), run.lines());
			run.server.tick(1);
			assertEquals(Collections.singletonList("[Alex] tab header: Two \"two\" \\ two | footer: §bA"), run.lines());
			run.server.tick(20);
			assertEquals(Collections.singletonList("[Alex] tab header: §aOne | footer: B"), run.lines());
			run.server.tick(20);
			assertEquals(Collections.singletonList("[Alex] tab header: Three | footer: §bA"), run.lines());
		}
	}

	@ParameterizedTest
	@CsvSource({"'authors: [exampledev]', 'authors: [someone]'", "'website: https:', 'website: http:'"})
	void disablesItselfOnAnInvalidPluginYml(String line, String edited, @TempDir File folder) throws Exception {
		// Each case breaks one line of the built plugin.yml, giving another author or an http
		// website.
		plugin(folder, line, edited);
		try (PluginRun run = new PluginRun(root)) {
			run.server.join("Admin", "ggtablist.notify");
			run.server.join("Guest", "");
			run.start(folder);
			assertEquals(Arrays.asList("[console] §7[§cggTablist§7]§c Plugin plugin.yml ! Plugin disabled!",
					"[Admin] §7[§cggTablist§7]§c Plugin plugin.yml ! Plugin disabled!"), run.lines());
			assertFalse(run.plugin.isEnabled());
			// After being disabled it prints nothing more, neither tab updates nor a greeting.
			run.server.tick(200);
			run.server.join("exampledev", "");
			assertEquals(Collections.emptyList(), run.lines());
		}
	}

	@Test
	void theSecondMainClassAnswersTheConsoleAndSurvivesAShortenedList(@TempDir File folder) throws Exception {
		// With Tablist as main, the same commands answer with other texts, and the defaults give
		// another header and footer.
		plugin(folder, "main: net.pelrarex.ggtablist.Core", "main: net.pelrarex.ggtablist.Tablist");
		try (PluginRun run = new PluginRun(root)) {
			run.server.join("Alex", "");
			run.start(folder).server.tick(1);
			run.config("Headers: ['&cOnly']\nFooters: []\n");
			run.console("gtl reload");
			run.console("gtl");
			run.console("gtl help");
			// After the shortened lists, the next update shows the single header and an empty
			// footer.
			run.server.tick(60);
			assertEquals(Arrays.asList("[Alex] tab header: §aEnjoy your stay! | footer: §eInvite your friends!",
					"[console] §aReloading config.", "[console] §2Completed!",
					"[console] §bggTablist§a version §b1.0", "[console] §7Use /gtl help for help!",
					"[console] §cCommands: §7(Clickable)", "[console] §a/ggtablist reload§f - Reload configuration.",
					"[console] §a/ggtablist about§f - About the plugin.", "[Alex] tab header: §cOnly | footer: "), run.lines());
		}
	}

	/** A plugin folder with the built plugin.yml, one line of it edited, and config.yml. */
	private static void plugin(File folder, String line, String edited) throws Exception {
		// Reads from target/classes, so it needs a finished build.
		String yml = new String(Files.readAllBytes(new File("target/classes/plugin.yml").toPath()), StandardCharsets.UTF_8);
		Files.write(new File(folder, "plugin.yml").toPath(), yml.replace(line, edited).getBytes(StandardCharsets.UTF_8));
		// Only the two yml files go into the folder; the plugin's classes load through the class
		// loader's parent, from the test class path.
		Files.copy(new File("target/classes/config.yml").toPath(), new File(folder, "config.yml").toPath());
	}
}
