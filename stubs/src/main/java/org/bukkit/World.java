// Stand-in for the Bukkit API (no registry serves it): a flat world, solid below y = 64, that
// renders nothing; what happens in it is printed as one line.
package org.bukkit;

import java.io.PrintStream;

public class World {
	private final PrintStream out;

	public World(PrintStream out) {
		this.out = out;
	}

	public void strikeLightning(Location location) {
		out.println("Lightning strikes at " + location);
	}

	public void createExplosion(Location location, float power) {
		out.println("Explosion of power " + power + " at " + location);
	}
}
