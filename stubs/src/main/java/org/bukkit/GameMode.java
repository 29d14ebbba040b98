// Stand-in for Bukkit's GameMode: only the modes this plug-in uses.
package org.bukkit;

public enum GameMode {
	SURVIVAL, SPECTATOR
}
