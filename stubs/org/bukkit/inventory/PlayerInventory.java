// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.entity.Player;

public class PlayerInventory {
	final Player owner;

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	public void clear() {
		// Only records the call; no items change.
		owner.receive("inventory cleared");
	}

	public void setArmorContents(ItemStack[] items) {
		owner.receive("armour: " + Arrays.toString(items));
	}
}
