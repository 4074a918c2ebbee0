// Stand-in of the Minecraft server API (Bukkit 1.8), written for this project: only the members it calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {

	private Bukkit() {
	}

	public static Server getServer() {
		return Server.current;
	}

	/** An online player by name, ignoring case, or null. */
	public static Player getPlayer(String name) {
		// Exact names only, unlike Bukkit, which also matches a prefix.
		return Server.current.getPlayer(name);
	}

	/** The online player of that name, else a player that is not online, with the name's UUID. */
	public static Player getOfflinePlayer(String name) {
		Player player = getPlayer(name);
		return player != null ? player : new Player(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(Server.current.players.values());
	}

	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public static Server getPluginManager() {
		return Server.current;
	}

	public static Server getMessenger() {
		return Server.current;
	}

	public static CommandSender getConsoleSender() {
		return Server.current.console;
	}
}
