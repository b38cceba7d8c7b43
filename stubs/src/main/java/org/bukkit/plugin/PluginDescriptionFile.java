// Stand-in for the Bukkit/Spigot server: a plugin's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class PluginDescriptionFile {
	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream in) {
		// This stub checks nothing, while Bukkit throws InvalidDescriptionException when name,
		// version or main is missing.
		map = new Yaml().load(in);
	}

	private String get(String key) {
		Object value = map.get(key);
		return value == null ? null : value.toString();
	}

	public String getName() {
		return get("name");
	}

	public String getVersion() {
		return get("version");
	}

	public String getMain() {
		return get("main");
	}

	public String getDescription() {
		return get("description");
	}

	public String getWebsite() {
		return get("website");
	}

	public List<String> getAuthors() {
		return (List<String>) map.getOrDefault("authors", new ArrayList<>());
	}

	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) map.getOrDefault("commands", new HashMap<>());
	}
}
