// Stand-in of the Minecraft server API (Bukkit 1.8), written for this project: only the members it calls.
package org.bukkit.inventory.meta;

/** The meta of a written book; the stand-in shows no book, so the author is not kept. */
public class BookMeta extends ItemMeta {

	public void setAuthor(String author) {
	}
}
