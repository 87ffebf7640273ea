// Stand-in for the Bukkit API (no registry serves it): the base of a plugin's main class. Its data
// folder is plugins/NAME/ under the working directory.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private PluginDescriptionFile description;
	private FileConfiguration config;

	public void init(PluginDescriptionFile description) {
		this.description = description;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/**
	 * This stub gives a plain java.util.logging logger named after the plugin, unlike Bukkit,
	 * whose PluginLogger adds the plugin name as a prefix to each message.
	 */
	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	private File configFile() {
		return new File("plugins/" + description.getName(), "config.yml");
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				config = new FileConfiguration(configFile().exists() ? new FileInputStream(configFile()) : null,
						getClass().getClassLoader().getResourceAsStream("config.yml"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			configFile().getParentFile().mkdirs();
			Files.writeString(configFile().toPath(), getConfig().saveToString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
