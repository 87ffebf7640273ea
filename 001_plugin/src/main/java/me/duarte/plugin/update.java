package me.duarte.plugin;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.bukkit.plugin.java.JavaPlugin;
import org.w3c.dom.Element;

/**
 * Checks the plugin's RSS feed for a newer version: the newest item (the first) gives the version,
 * from its title less its letters and spaces, and the link to get it.
 */
public class update {
	private final JavaPlugin plugin;
	private final String url;
	private String version;
	private String link;

	public update(JavaPlugin plugin, String url) {
		this.plugin = plugin;
		this.url = url;
	}

	public boolean updateNeeded() {
		try (InputStream in = new URL(url).openStream()) {
			Element item = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("item").item(0);
			// Drops every letter and space, so "Comandos Essencial v1.3" gives "1.3"; digits, dots
			// and other marks stay.
			version = item.getElementsByTagName("title").item(0).getTextContent().replaceAll("[A-Za-z ]", "");
			link = item.getElementsByTagName("link").item(0).getTextContent();
			// Any difference from plugin.yml's version counts as an update, an older feed version
			// too.
			return !version.equals(plugin.getDescription().getVersion());
		} catch (Exception e) {
			// Any failure, an empty feed or a missing tag included, only warns and reports no
			// update.
			plugin.getLogger().warning("Could not check for updates: " + e);
			return false;
		}
	}

	public String getVersion() {
		return version;
	}

	public String getLink() {
		return link;
	}
}
