// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	public File dataFolder;
	FileConfiguration config;

	public void onEnable() {
	}

	public Command getCommand(String name) {
		// Gives any loaded command of that name; Bukkit gives only this plugin's own.
		return Bukkit.getServer().commands.get(name);
	}

	public FileConfiguration getConfig() {
		if(config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			if(!file.exists()) {
				file.getParentFile().mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void reloadConfig() {
		config = new FileConfiguration();
		config.read(getClass().getResourceAsStream("/config.yml"));
		try(InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
			config.read(in);
		} catch(FileNotFoundException e) {
			//the defaults only
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
