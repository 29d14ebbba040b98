// Stand-in for a Bukkit chest inventory: a title and a row of slots. Not the real API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
	private final String title;
	private final ItemStack[] slots;

	public Inventory(int size, String title) {
		this.title = title;
		this.slots = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return slots.length;
	}

	/** The item in the slot, or null where it is empty. */
	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	/** AIR or null empties the slot. */
	public void setItem(int slot, ItemStack item) {
		slots[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	/** Puts each item into the first empty slot; those that do not fit are left out. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int slot = 0; slot < slots.length; slot++) {
				if (slots[slot] == null) {
					setItem(slot, item);
					break;
				}
			}
		}
	}
}
