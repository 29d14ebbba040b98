// Stand-in for Bukkit's Material: only the materials this plug-in and its tests name.
package org.bukkit;

public enum Material {
	AIR, BOOK, CACTUS, DIAMOND_SWORD, ENDER_PEARL, FIREBALL, OBSIDIAN, PAPER, STICK, SUGAR;

	/** The material of exactly that name, else null. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
