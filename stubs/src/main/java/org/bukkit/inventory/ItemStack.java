// Stand-in of the Minecraft server API (Bukkit 1.8), written for this project: only the members it calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** An item; the amount and the damage value are not kept. */
public class ItemStack {

	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy of the item's meta, of the kind that its material has. */
	public ItemMeta getItemMeta() {
		if (meta != null) {
			return meta.clone();
		}
		return type == Material.SKULL_ITEM ? new SkullMeta() : type == Material.WRITTEN_BOOK ? new BookMeta() : new ItemMeta();
	}

	public void setItemMeta(ItemMeta meta) {
		// Null throws here; Bukkit clears the meta.
		this.meta = meta.clone();
	}

	@Override
	public String toString() {
		return type + (meta != null ? " " + meta.getDisplayName() : "");
	}
}
