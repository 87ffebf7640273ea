/*
 * Runs the plugin through Host.run with Steve as op and Alex online, and serves an RSS feed of its
 * own over loopback HTTP so the start-up update check has something to read. The feed's newest
 * item carries the version held in newest. The plugin strips letters and spaces from that item's
 * title, compares the rest with its plugin.yml version, and logs a notice only when they differ.
 * Tests then check config handling, punish against a block or a named player, and the info
 * commands.
 */
package me.duarte.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Host;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class ComanessencialTest {
	private static final File CONFIG = new File("plugins/comandosessencial/config.yml");
	private static final String ENABLED = "[INFO] [Minecraft] comandosessencial version 1.2 activated.\n";
	private static final String DISABLED = "[INFO] [Minecraft] comandosessencial version 1.2 off.\n";
	/**
	 * This is set once the server has a port. reset copies it back into http.proxyPort before each
	 * test because unreachableFeedStillEnables points the proxy elsewhere.
	 */
	private static String feedPort;
	/**
	 * The server thread reads this on every request, so a test can change the advertised version
	 * before calling run.
	 */
	private static String newest;

	/** Serves the update feed on loopback; the proxy setting sends the plugin's feed address there. */
	@BeforeClass
	public static void serveFeed() throws Exception {
		// Port 0 lets the system pick a free port.
		HttpServer feed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		feed.createContext("/", exchange -> {
			// The context is /, so any path gets the same feed. Items are listed newest first, and
			// update reads only the first.
			byte[] body = ("<rss><channel><title>Files</title><link>http://example.com/</link><item><title>Comandos Essencial v" + newest
					+ "</title><link>http://example.com/files/" + newest + "</link></item><item><title>Comandos Essencial v1.0</title>"
					+ "<link>http://example.com/files/1.0</link></item></channel></rss>").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		feed.start();
		feedPort = String.valueOf(feed.getAddress().getPort());
		// With an HTTP proxy set, URL.openStream sends the request for the feed's real address to
		// this server instead, and the server answers any request path.
		System.setProperty("http.proxyHost", "127.0.0.1");
	}

	@Before
	public void reset() {
		CONFIG.delete();
		// 1.2 equals the plugin.yml version, so by default no update is reported.
		newest = "1.2";
		System.setProperty("http.proxyPort", feedPort);
	}

	/** Starts part 003 on the stand-in host with Steve (an op) and Alex online, and types the input. */
	private static String run(String input) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Host.run("target/classes", new String[] { "Steve", "Alex" }, new StringReader("op Steve\n" + input), new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void firstStartWritesEveryKeyAndLogsNoUpdateForTheSameVersion() throws Exception {
		assertEquals(ENABLED + DISABLED, run(""));
		// The files are compared as text, not parsed YAML. This passes only while the jar's
		// config.yml is written exactly as snakeyaml dumps it in block style, with no comments and
		// the same key order.
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8), Files.readString(CONFIG.toPath()));
	}

	@Test
	public void newerVersionInTheFeedIsLogged() throws Exception {
		// The title becomes Comandos Essencial v1.3, and removing letters and spaces leaves 1.3,
		// which differs from 1.2. Both notices are therefore logged under the plugin's own logger
		// name, before the enable line.
		newest = "1.3";
		assertEquals("[INFO] [comandosessencial] New version available: 1.3\n[INFO] [comandosessencial] Get it From: http://example.com/files/1.3\n"
				+ ENABLED + DISABLED, run(""));
	}

	@Test
	public void unreachableFeedStillEnables() throws Exception {
		// Binding port 0 and closing the socket at the end of the try leaves a port with no
		// listener, so the feed request fails to connect.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		String out = run("/comandosessencial\n");
		// The exception text varies, so only the start of the warning is checked. updateNeeded
		// catches the failure and returns false, and enabling carries on.
		assertTrue(out.startsWith("[WARNING] [comandosessencial] Could not check for updates: "));
		assertTrue(out.endsWith(ENABLED + "[Steve] §c[Comandos Essencial]§f version current of plugin: comandosessencial version 1.2\n"
				+ "[Steve] §c[Comandos Essencial]§f This plugin was created by: pluginmaker42 \n" + DISABLED));
	}

	@Test
	public void existingConfigIsKeptAndShown() throws Exception {
		CONFIG.getParentFile().mkdirs();
		Files.writeString(CONFIG.toPath(), "Tag of the server: Edited\n");
		assertEquals(ENABLED + "[Steve] §c[Edited Buy Vip] §fBuy your vip at http://example.com/vip\n" + DISABLED, run("/buyvip\n"));
		assertEquals("Tag of the server: Edited\n", Files.readString(CONFIG.toPath()));
	}

	@Test
	public void punishStrikesTheBlockLookedAt() throws Exception {
		// Steve's eyes at 65.62 drop 0.6 and move 0.8 ahead per step, and the third step reaches y
		// 63, z 2, the first block below 64.
		assertEquals(ENABLED + "Lightning strikes at (0.0, 63.0, 2.0)\nExplosion of power 2.0 at (0.0, 63.0, 2.0)\n" + DISABLED, run("/punish\n"));
	}

	@Test
	public void punishStrikesANamedPlayer() throws Exception {
		// Alex, the second player, stands at x = 10. The lower-case name finds him because
		// getPlayer matches a case-insensitive prefix.
		assertEquals(ENABLED + "Lightning strikes at (10.0, 64.0, 0.0)\n[Steve] §e[MyServer]You just be punished Alex !\n" + DISABLED, run("/punish alex\n"));
	}

	@Test
	public void punishRefusesAnOfflineNameWithUsageOrTwoNames() throws Exception {
		// For Bob the usage line comes from plugin.yml, which Host sends only when onCommand
		// returns false. Two names give the error without it, so that case returns true.
		assertEquals(ENABLED + "[Steve] §cError: Player is not online!\n[Steve] /punish [player]\n[Steve] §cError: Player is not online!\n" + DISABLED,
				run("/punish Bob\n/punish Alex Steve\n"));
	}

	@Test
	public void punishDoesNothingWithoutPermission() throws Exception {
		// Without op the bare command prints nothing, but two arguments still give the
		// too-many-arguments error.
		assertEquals(ENABLED + "[Steve] §cError: many arguments!\n" + DISABLED, run("deop Steve\n/punish\n/punish a b\n"));
	}

	@Test
	public void infoCommandsShowTagAndConfiguredText() throws Exception {
		String out = run("/donate\n/texturepack\n/website\n/buyvip\n/recommendations\n/forum\n/vote\n/team\n/top\n");
		for (String line : new String[] { "[MyServer Donation]§f To donate, please visit this link: §ehttp://example.com/donate",
				"[MyServer Texture Pack Official]", "§e http://example.com/texturepack.zip",
				"[MyServer WebSite Official]§f Click here to visit our website: §ehttp://example.com",
				"[MyServer Buy Vip] §fBuy your vip at http://example.com/vip", "[MyServer Recommendations] §fProtect your buildings.",
				"[MyServer Forum] §fVisit our forum at link: §ehttp://example.com/forum", "[MyServer Vote] §fVote in our server: §ehttp://example.com/vote",
				"§c- §fAdmin1\n[Steve] §c- §fAdmin2\n[Steve] §c- §fAdmin3\n[Steve] §c- §fAdmin4\n[Steve] §c- §fAdmin5\n[Steve] §c- §fAdmin6\n",
				"§c[Member in top 1*] §fMember1\n[Steve] §c[Member in top 2*] §fMember2\n[Steve] §c[Member in top 3*] §fMember3\n" }) {
			assertTrue(line, out.contains(line));
		}
		// The trailing newline adds no element to split, so 23 is the two lifecycle lines plus
		// every message line of the nine commands.
		assertEquals(23, out.split("\n").length);
	}

	@Test
	public void consoleGetsInfoCommandsAndSkipsPunish() throws Exception {
		// The console prints with no [name] prefix. punish from the console prints nothing and no
		// usage line, so it returns true there.
		assertEquals(ENABLED + "§c[MyServer Donation]§f To donate, please visit this link: §ehttp://example.com/donate\n" + DISABLED, run("donate\npunish Alex\n"));
	}
}
