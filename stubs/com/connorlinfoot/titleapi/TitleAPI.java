// Stand-in for the TitleAPI plugin.
package com.connorlinfoot.titleapi;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TitleAPI extends JavaPlugin {
	public static void sendTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title) {
		// Only records the title; nothing is shown.
		player.receive("title (fade in " + fadeIn + ", stay " + stay + ", fade out " + fadeOut + "): " + title);
	}
}
