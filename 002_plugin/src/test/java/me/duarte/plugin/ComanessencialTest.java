/*
 * Runs the plugin through Host.run with only Steve online and not op, and checks three things: the
 * config file written on first start, an edited config left untouched, and the text of the info,
 * team and top commands. Each test starts with the config file deleted, so the first start really
 * finds no file.
 */
package me.duarte.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Host;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class ComanessencialTest {
	private static final File CONFIG = new File("plugins/comandosessencial/config.yml");
	private static final String ENABLED = "[INFO] [Minecraft] comandosessencial version 1.1 activated.\n";
	private static final String DISABLED = "[INFO] [Minecraft] comandosessencial version 1.1 off.\n";

	@Before
	public void removeConfig() {
		CONFIG.delete();
	}

	/** Starts part 002 on the stand-in host with Steve online, and types the input. */
	private static String run(String input) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Host.run("target/classes", new String[] { "Steve" }, new StringReader(input), new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void firstStartWritesEveryKeyAndLogsActivation() throws Exception {
		assertEquals(ENABLED + DISABLED, run(""));
		try (FileInputStream written = new FileInputStream(CONFIG)) {
			// The two files are compared as parsed YAML, so key order and layout may differ. The
			// maps match only if defaults were copied when saving, because the configuration's
			// saveToString leaves them out otherwise.
			Object jar = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
			assertEquals(jar, new Yaml().load(written));
		}
	}

	@Test
	public void existingConfigIsKeptAndShown() throws Exception {
		CONFIG.getParentFile().mkdirs();
		Files.writeString(CONFIG.toPath(), "Tag of the server: Edited\n");
		// Only the tag comes from the file; the link falls back to the jar's config.yml.
		assertEquals(ENABLED + "[Steve] §c[Edited Buy Vip] §fBuy your vip at http://example.com/vip\n" + DISABLED, run("/buyvip\n"));
		// The file is byte-for-byte unchanged, so the plugin does not save when the file already
		// exists. A save with copied defaults would have added every jar key.
		assertEquals("Tag of the server: Edited\n", Files.readString(CONFIG.toPath()));
	}

	@Test
	public void infoCommandsShowTagAndConfiguredTextToPlayerAndConsole() throws Exception {
		// vote has no slash, so the console answers it and its line carries no [Steve] prefix.
		String out = run("/donate\n/texturepack\n/website\n/buyvip\n/recommendations\n/forum\nvote\n");
		for (String line : new String[] { "[Steve] §c[MyServer Donation]§f To donate, please visit this link: §ehttp://example.com/donate",
				"[Steve] §c[MyServer Texture Pack Official]", "[Steve] §e http://example.com/texturepack.zip",
				"[Steve] §c[MyServer WebSite Official]§f Click here to visit our website: §ehttp://example.com",
				"[Steve] §c[MyServer Buy Vip] §fBuy your vip at http://example.com/vip", "[Steve] §c[MyServer Recommendations] §fProtect your buildings.",
				"[Steve] §c[MyServer Forum] §fVisit our forum at link: §ehttp://example.com/forum",
				"\n§c[MyServer Votar] §fVote in our server: §ehttp://example.com/vote" }) {
			// The vote entry is anchored on the preceding newline, so it must start a line, which
			// only the unprefixed console output does.
			assertTrue(line, out.contains(line));
		}
		// split ignores the trailing newline, so 11 counts the two lifecycle lines plus every
		// message line.
		assertEquals(11, out.split("\n").length);
	}

	@Test
	public void pluginTeamAndTopAreListed() throws Exception {
		String out = run("/comandosessencial\n/team\n/top\n");
		assertTrue(out.contains("[Steve] §c[Comandos Essencial]§f version current of plugin: comandosessencial version 1.1\n"));
		assertTrue(out.contains("[Steve] §c- §fAdmin1\n[Steve] §c- §fAdmin2\n[Steve] §c- §fAdmin3\n[Steve] §c- §fAdmin4\n[Steve] §c- §fAdmin5\n[Steve] §c- §fAdmin6\n"));
		assertTrue(out.contains("[Steve] §c[Member in top 1*] §fMember1\n[Steve] §c[Member in top 2*] §fMember2\n[Steve] §c[Member in top 3*] §fMember3\n"));
	}
}
