/*
 * Runs the compiled plugin through Host.run once per test and checks the exact console and chat
 * text it produces. Each run starts with plugins/comandosessencial/config.yml deleted, so values
 * come from the config.yml in target/classes unless a test writes the file first. The leading
 * input line makes Steve op so permission checks pass. Alex is the second name, so Host places him
 * ten blocks from Steve as a target for named commands.
 */
package me.duarte.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Host;
import org.junit.Before;
import org.junit.Test;

public class ComanessencialTest {
	/**
	 * The path is relative to the working directory and matches the plugins/NAME/config.yml path
	 * that the plugin base class reads and writes.
	 */
	private static final File CONFIG = new File("plugins/comandosessencial/config.yml");
	/**
	 * The line is logged under the logger name Minecraft, not the plugin's own, with the version
	 * taken from plugin.yml. Every run opens and closes with these two lines because Host enables
	 * the plugin before reading input and disables it at the end.
	 */
	private static final String ENABLED = "[INFO] [Minecraft] comandosessencial version 1.0 AGORA ESTA ATIVADO.\n";
	private static final String DISABLED = "[INFO] [Minecraft] comandosessencial version 1.0 AGORA ESTA DESATIVADO.\n";

	@Before
	public void removeConfig() {
		// Deleting before each test keeps the file written by configFileValuesReplaceTheJars from
		// changing later tests; delete just returns false when there is no file.
		CONFIG.delete();
	}

	/** Starts part 001 on the stand-in host with Steve (an op) and Alex online, and types the input. */
	private static String run(String input) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Host loads plugin.yml and the classes from target/classes, so the main sources must be
		// compiled first. Output is read back as UTF-8 so the § colour prefix survives, and the op
		// line itself prints nothing.
		Host.run("target/classes", new String[] { "Steve", "Alex" }, new StringReader("op Steve\n" + input), new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void startAndEndAreLogged() throws Exception {
		assertEquals(ENABLED + DISABLED, run(""));
	}

	@Test
	public void darxpGivesSpeedWithoutRefusalOrUsage() throws Exception {
		assertEquals(ENABLED + "Steve gets SPEED for 2400 ticks, amplifier 5\n[Steve] §aYou have invisibility for 1 minute!\n" + DISABLED, run("/darxp\n"));
	}

	@Test
	public void castigarStrikesTheBlockLookedAt() throws Exception {
		// Steve stands at (0, 64, 0) with eyes at 65.62, looking 0.6 down and 0.8 ahead per step.
		// Step 1 gives y 65, step 2 gives (0, 64, 1), and step 3 gives (0, 63, 2), the first block
		// below 64, where both the lightning and the explosion land.
		assertEquals(ENABLED + "Lightning strikes at (0.0, 63.0, 2.0)\nExplosion of power 2.0 at (0.0, 63.0, 2.0)\n" + DISABLED, run("/castigar\n"));
	}

	@Test
	public void castigarStrikesANamedPlayer() throws Exception {
		// Host puts player i at x = 10 × i, so Alex is at (10, 64, 0). The lower-case name still
		// finds Alex because getPlayer matches a case-insensitive prefix.
		assertEquals(ENABLED + "Lightning strikes at (10.0, 64.0, 0.0)\n[Steve] §e[MeuServidor]Voce acabou de ser castigado Alex !\n" + DISABLED, run("/castigar alex\n"));
	}

	@Test
	public void castigarRefusesAnOfflineNameOrTwoNames() throws Exception {
		// Bob is no prefix of an online name. With two names the same error appears and no usage
		// line follows, so the command handled that case itself rather than returning false.
		assertEquals(ENABLED + "[Steve] §cErro: Player nao esta on!\n[Steve] §cErro: Player nao esta on!\n" + DISABLED, run("/castigar Bob\n/castigar Alex Steve\n"));
	}

	@Test
	public void castigarDoesNothingWithoutPermission() throws Exception {
		// After deop the bare command prints nothing, while two arguments still draw the
		// too-many-arguments error in blue.
		assertEquals(ENABLED + "[Steve] §9Erro: muitos argumentos!\n" + DISABLED, run("deop Steve\n/castigar\n/castigar a b\n"));
	}

	@Test
	public void consoleGetsInfoCommandsAndSkipsCastigar() throws Exception {
		// Lines without a slash go to the console, which prints with no [name] prefix. castigar
		// from the console prints nothing, not even the usage line Host sends when onCommand
		// returns false.
		assertEquals(ENABLED + "§9[MeuServidor Doacao]§f Para doar, por favor, acesse este link: §ehttp://example.com/doar\n" + DISABLED, run("doar\ncastigar Alex\n"));
	}

	@Test
	public void infoCommandsShowTagAndConfiguredText() throws Exception {
		String out = run("/doar\n/texturepack\n/site\n/querovip\n/regras\n/recomendacoes\n/forum\n/votar\n/ts\n");
		for (String line : new String[] { "[MeuServidor Doacao]§f Para doar, por favor, acesse este link: §ehttp://example.com/doar",
				"[MeuServidor Texture Pack Oficial]", "§e http://example.com/texturepack.zip",
				"[MeuServidor Site Oficial]§f Acesse nosso site, Confira: §ehttp://example.com",
				"[MeuServidor Compre Vip] §fCompre seu vip em http://example.com/vip", "[MeuServidor Regras] §fRespeite todos os jogadores.",
				"[MeuServidor Recomenda] §fProteja suas construcoes.", "[MeuServidor Forum] §fAcesse nosso forum no link: §ehttp://example.com/forum",
				"[MeuServidor Votar] §fVote no nosso server: §ehttp://example.com/votar", "[MeuServidor TeamSpeak] §fEntre no nosso TeamSpeak: §ets.example.com" }) {
			// Lines are matched without the [Steve] prefix and leading colour code, so only the
			// tag and the text are checked here.
			assertTrue(line, out.contains(line));
		}
		// split drops the trailing empty string, so 13 counts the enable and disable lines plus
		// every message line. An extra or lost message fails here even when each line above is
		// found.
		assertEquals(13, out.split("\n").length);
	}

	@Test
	public void configFileValuesReplaceTheJars() throws Exception {
		CONFIG.getParentFile().mkdirs();
		// Only the tag key is set. The link in the expected line still comes from the jar's
		// config.yml, which the configuration falls back to for any key the file lacks.
		Files.writeString(CONFIG.toPath(), "Tag do Serve: Outro\n");
		assertTrue(run("/site\n").contains("[Steve] §9[Outro Site Oficial]§f Acesse nosso site, Confira: §ehttp://example.com\n"));
	}

	@Test
	public void pluginTeamAndHighlightsAreListed() throws Exception {
		String out = run("/comandosessencial\n/equipe\n/destaques\n");
		// The version in this text is the one declared in plugin.yml.
		assertTrue(out.contains("[Steve] §9[Comandos Essencial]§f Você está executando comandosessencial versão 1.0\n"));
		assertTrue(out.contains("[Steve] §c[Adminstrador] §fAdmin1\n[Steve] §c[Adminstrador] §fAdmin2\n[Steve] §c[Adminstrador] §fAdmin3\n"
				+ "[Steve] §c[Adminstrador] §fAdmin4\n[Steve] §c[Adminstrador] §fAdmin5\n[Steve] §c[Adminstrador] §fAdmin6\n"));
		assertTrue(out.contains("[Steve] §c[Membro em Destaque 1*] §fMembro1\n[Steve] §c[Membro em Destaque 2*] §fMembro2\n[Steve] §c[Membro em Destaque 3*] §fMembro3\n"));
	}
}
