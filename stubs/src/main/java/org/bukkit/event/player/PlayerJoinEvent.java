// Stand-in of the Minecraft server API (Bukkit 1.8), written for this project: only the members it calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * No join message, unlike Bukkit.
 */
public class PlayerJoinEvent {

	private final Player player;

	public PlayerJoinEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
