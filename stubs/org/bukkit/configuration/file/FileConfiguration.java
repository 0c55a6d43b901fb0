// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	/**
	 * Keys stay flat: a dotted path is not split into sections as in Bukkit.
	 */
	final Map<String, Object> values = new HashMap<>();

	public void read(InputStream in) {
		Map<String, Object> read = new Yaml().load(in);
		if(read != null) {
			values.putAll(read);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	//Only for saving, which the plugin never does
	public FileConfiguration copyDefaults(boolean value) {
		return this;
	}

	public boolean getBoolean(String path) {
		return values.get(path) instanceof Boolean b && b;
	}

	public int getInt(String path) {
		return values.get(path) instanceof Number n ? n.intValue() : 0;
	}

	public double getDouble(String path) {
		return values.get(path) instanceof Number n ? n.doubleValue() : 0;
	}

	public String getString(String path) {
		return Objects.toString(values.get(path), null);
	}

	public List<String> getStringList(String path) {
		return values.get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
	}
}
