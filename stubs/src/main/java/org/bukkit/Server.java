// Stand-in for the Minecraft server (no registry serves it): the online players and the world.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class Server {
	public final PrintStream out;
	public final World world;
	public final List<Player> players = new ArrayList<>();

	public Server(PrintStream out) {
		this.out = out;
		this.world = new World(out);
	}

	public Player getPlayer(String name) {
		for (Player player : players) {
			// Returns the first prefix match; Bukkit picks the closest-length match.
			if (player.getName().regionMatches(true, 0, name, 0, name.length())) {
				return player;
			}
		}
		return null;
	}
}
