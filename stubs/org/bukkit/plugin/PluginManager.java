// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.util.*;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public final Map<String, JavaPlugin> plugins = new HashMap<>(); //enabled, by name
	public final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Ignores the plugin; Bukkit refuses a disabled one.
		listeners.add(listener);
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}
}
