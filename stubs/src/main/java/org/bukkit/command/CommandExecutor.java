// Stand-in for Bukkit's CommandExecutor, which the plug-in's commands implement.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
