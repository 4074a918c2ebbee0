// Stand-in of the Minecraft server API (Bukkit 1.8), written for this project: only the members it calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Prints all it receives with its name, and keeps it for tests. */
public class CommandSender {

	private final String name;
	private final Set<String> permissions;
	public final List<String> lines = new ArrayList<>();

	public CommandSender(String name, String... permissions) {
		this.name = name;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		// Only listed; Bukkit also applies permission defaults.
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		receive(message);
	}

	protected void receive(String line) {
		lines.add(line);
		System.out.println("[" + name + "] " + line);
	}
}
