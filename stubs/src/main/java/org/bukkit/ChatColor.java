// Stand-in for the Bukkit API (no registry serves it): the chat colours the parts use.
package org.bukkit;

public enum ChatColor {
	RED('c'), WHITE('f'), YELLOW('e'), BLUE('9'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
