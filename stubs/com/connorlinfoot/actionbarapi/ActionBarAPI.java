// Stand-in for the ActionBarAPI plugin.
package com.connorlinfoot.actionbarapi;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ActionBarAPI extends JavaPlugin {
	public static void sendActionBar(Player player, String message) {
		// Only records the text; nothing shows on screen.
		player.receive("action bar: " + message);
	}
}
