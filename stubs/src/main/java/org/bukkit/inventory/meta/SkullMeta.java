// Stand-in of the Minecraft server API (Bukkit 1.8), written for this project: only the members it calls.
package org.bukkit.inventory.meta;

/** The meta of a player head; the stand-in draws no skin, so the owner is not kept. */
public class SkullMeta extends ItemMeta {

	public void setOwner(String owner) {
	}
}
