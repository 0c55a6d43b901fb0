// Stand-in for Bukkit's Player: keeps, and prints, what reaches it.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.*;

public class Player implements CommandSender {
	public final List<String> received = new ArrayList<>();
	public boolean playedBefore;
	final String name;
	final PlayerInventory inventory = new PlayerInventory(this);
	final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();

	public Player(String name) {
		this.name = name;
	}

	public void receive(String what) {
		received.add(what);
		System.out.println("[" + name + "] " + what);
	}

	public void sendMessage(String message) {
		receive("chat: " + message);
	}

	public boolean hasPermission(String permission) {
		// Refuses every permission; Bukkit honours granted permissions and operator status.
		return false;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		// A new empty location each call, not the player's position.
		return new Location();
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
		receive("effect removed: " + type);
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.type(), effect);
		receive("effect: " + effect);
	}

	public void setMaxHealth(double health) {
		receive("max health: " + health);
	}

	public void giveExp(int exp) {
		receive("exp: " + exp);
	}

	public void setLevel(int level) {
		receive("level: " + level);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		receive("sound: " + sound);
	}
}
