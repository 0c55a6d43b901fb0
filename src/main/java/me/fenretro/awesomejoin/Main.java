package me.fenretro.awesomejoin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin { //main plugin class
	public static Main Main;
	Utils u = new Utils(); //Creating an utils object for the use of the Utils class
	
	public void onEnable() {
		// awesomejoin must be declared in plugin.yml, or getCommand returns null here.
		getCommand("awesomejoin").setExecutor(new CommandHandler()); //Registering our command
		getConfig().options().copyDefaults(true); //Copying default config
		saveDefaultConfig(); //Saving default config
		// This is set before the listener is registered, because join handling reads the config
		// through it.
		Main = this; //The Main variable that we can use throughout the entire plugin
		Bukkit.getServer().getPluginManager().registerEvents(new Listeners(), this); //registering our events
	}
	
}
