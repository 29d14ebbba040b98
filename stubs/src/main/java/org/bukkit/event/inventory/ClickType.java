// Stand-in for Bukkit's ClickType: only the clicks the stand-in server makes.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, RIGHT
}
