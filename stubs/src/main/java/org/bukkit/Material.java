// Stand-in of the Minecraft server API (Bukkit 1.8), written for this project: only the members it calls.
package org.bukkit;

public enum Material {
	/**
	 * Only a few Bukkit materials.
	 */
	BARRIER, BOOK, BOOK_AND_QUILL, GOLD_NUGGET, LAVA_BUCKET, LEATHER_CHESTPLATE, MAGMA_CREAM, SKULL_ITEM, TNT, WOOL, WRITTEN_BOOK
}
