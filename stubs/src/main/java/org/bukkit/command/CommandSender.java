// Stand-in for Bukkit's CommandSender: a name, granted permission nodes and the messages received,
// each of which the server logs. Not the real API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;

public class CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		Bukkit.getServer().getLogger().info("[" + name + "] " + message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}
}
