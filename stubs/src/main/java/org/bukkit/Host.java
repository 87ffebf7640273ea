// Stand-in for the part of the Minecraft server that loads a plugin: it is no game and renders no
// world. java -jar server.jar PLUGIN [PLAYER...] reads PLUGIN's plugin.yml (a jar, or a classes
// folder laid out like one), enables its main class, puts the players online and reads standard
// input a line at a time: "/cmd args" is typed by the first player, "op NAME" and "deop NAME" give
// and take op, any other line is typed at the console. At the end of input the plugin is disabled.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host {
	public static void main(String[] args) throws Exception {
		run(args[0], Arrays.copyOfRange(args, 1, args.length), new InputStreamReader(System.in, StandardCharsets.UTF_8),
				new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
	}

	@SuppressWarnings("unchecked")
	public static void run(String plugin, String[] names, Reader input, PrintStream out) throws Exception {
		Logger root = Logger.getLogger("");
		for (Handler handler : root.getHandlers()) {
			root.removeHandler(handler);
		}
		root.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] [" + record.getLoggerName() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});

		ClassLoader loader = new URLClassLoader(new URL[] { new File(plugin).toURI().toURL() }, Host.class.getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yml.get("commands");
		Server server = new Server(out);
		for (int i = 0; i < names.length; i++) {
			server.players.add(new Player(names[i], server, new Location(10 * i, 64, 0)));
		}
		CommandSender console = out::println;

		JavaPlugin main = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		main.init(new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version"))));
		main.onEnable();
		BufferedReader lines = new BufferedReader(input);
		for (String line; (line = lines.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			if (words.length == 2 && (words[0].equals("op") || words[0].equals("deop"))) {
				Player player = server.getPlayer(words[1]);
				if (player != null) {
					player.op = words[0].equals("op");
				}
				continue;
			}
			CommandSender sender = line.startsWith("/") && !server.players.isEmpty() ? server.players.get(0) : console;
			String label = words[0].replaceFirst("^/", "");
			String name = commands.keySet().stream().filter(label::equalsIgnoreCase).findFirst().orElse(null);
			if (name == null) {
				out.println("Unknown command");
				continue;
			}
			Map<String, Object> command = commands.get(name);
			Object usage = command == null ? null : command.get("usage");
			try {
				if (!main.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(usage == null ? "/" + name : usage.toString().replace("<command>", label));
				}
			} catch (RuntimeException e) {
				out.println("Error while running " + line.trim() + ": " + e);
			}
		}
		main.onDisable();
	}
}
