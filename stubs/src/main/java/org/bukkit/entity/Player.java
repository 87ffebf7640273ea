// Stand-in for the Bukkit API (no registry serves it): an online player, standing on the flat
// stand-in world at y = 64 and looking ahead and down.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {
	private final String name;
	private final Server server;
	private final Location location;
	private final double lookY = -0.6, lookZ = 0.8;
	public boolean op;

	public Player(String name, Server server, Location location) {
		this.name = name;
		this.server = server;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + message);
	}

	/**
	 * Any permission name is granted exactly when op is set in this stub, unlike Bukkit, which
	 * checks the named permission and its declared default.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public Server getServer() {
		return server;
	}

	public World getWorld() {
		return server.world;
	}

	public Location getLocation() {
		return location;
	}

	public void addPotionEffect(PotionEffect effect) {
		server.out.println(name + " gets " + effect);
	}

	public Block getTargetBlock(HashSet<Byte> transparent, int distance) {
		Location block = null;
		double eyes = location.y + 1.62;
		for (int step = 1; step <= distance && (block == null || block.y >= 64); step++) {
			block = new Location(Math.floor(location.x), Math.floor(eyes + lookY * step), Math.floor(location.z + lookZ * step));
		}
		return new Block(block);
	}
}
