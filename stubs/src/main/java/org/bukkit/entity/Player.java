// Stand-in for a Bukkit player on the stand-in server: a command sender with a game mode, one open
// inventory and a position. The server logs each change. Not the real API.
package org.bukkit.entity;

import java.util.Arrays;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Player extends CommandSender {
	private final Server server;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Inventory openInventory;
	private double[] position;

	public Player(String name, Server server, double[] position) {
		super(name);
		this.server = server;
		this.position = position;
	}

	public Server getServer() {
		return server;
	}

	public boolean isOnline() {
		return server.getOnlinePlayers().contains(this);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
		server.getLogger().info(getName() + " is now in " + gameMode);
	}

	/**
	 * Null when nothing is open in this stub, unlike Bukkit, where getOpenInventory returns an
	 * InventoryView and, with nothing open, the player's own inventory view rather than null.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		StringBuilder shown = new StringBuilder(getName() + " opened '" + inventory.getName() + "' (" + inventory.getSize() + " slots)");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				ItemMeta meta = item.getItemMeta();
				shown.append("\n  slot ").append(slot).append(": ").append(item.getType())
						.append(" '").append(meta.getDisplayName()).append("'");
				if (meta.getLore() != null) {
					shown.append(' ').append(meta.getLore());
				}
			}
		}
		server.getLogger().info(shown.toString());
	}

	public void closeInventory() {
		if (openInventory != null) {
			server.getLogger().info(getName() + " closed '" + openInventory.getName() + "'");
			openInventory = null;
		}
	}

	public double[] getPosition() {
		return position.clone();
	}

	public void teleport(Player other) {
		position = other.getPosition();
		server.getLogger().info(getName() + " teleported to " + other.getName() + " at " + Arrays.toString(position));
	}
}
