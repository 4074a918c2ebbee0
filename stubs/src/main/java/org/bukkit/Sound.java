// Stand-in of the Minecraft server API (Bukkit 1.8), written for this project: only the members it calls.
package org.bukkit;

public enum Sound {
	/**
	 * Only one Bukkit sound.
	 */
	ANVIL_LAND
}
