// Stand-in for the Bukkit API (no registry serves it): a plugin's config.yml, read and written
// with snakeyaml, with the config.yml inside the plugin jar as its defaults.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(InputStream file, InputStream defaults) throws IOException {
		load(file, values);
		load(defaults, this.defaults);
	}

	private static void load(InputStream in, Map<String, Object> into) throws IOException {
		if (in != null) {
			try (in) {
				Map<String, Object> map = new Yaml().load(in);
				if (map != null) {
					into.putAll(map);
				}
			}
		}
	}

	public String getString(String path) {
		// In this stub a path is one flat top-level key, unlike Bukkit, which treats each dot as a
		// step into a nested section.
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	public String saveToString() {
		Map<String, Object> all = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		all.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(all);
	}
}
