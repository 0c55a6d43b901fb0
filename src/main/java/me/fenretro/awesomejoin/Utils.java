package me.fenretro.awesomejoin;

import org.bukkit.ChatColor;

public class Utils {
	
	//Making it easier for myself to input color codes
	public String cc(String msg) {
		// An & followed by a colour code becomes a section-sign code, so "&c" turns red.
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
	
}
