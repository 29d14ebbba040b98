// Stand-in for Bukkit's Listener, which the plug-in's listener implements.
package org.bukkit.event;

public interface Listener {
}
