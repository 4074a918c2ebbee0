// Stand-in of the Minecraft server API (Bukkit 1.8), written for this project: only the members it calls.
package org.bukkit.inventory;

/** A chest menu with a title. */
public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Puts each item into the first empty slot; what does not fit is dropped. */
	public void addItem(ItemStack... add) {
		// Items never stack; Bukkit merges similar stacks and returns leftovers.
		for (ItemStack item : add) {
			for (int slot = 0; slot < items.length; slot++) {
				if (items[slot] == null) {
					items[slot] = item;
					break;
				}
			}
		}
	}

	/** The title, the size and every filled slot. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title + " (" + items.length + ")");
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text.append(" [").append(slot).append("] ").append(items[slot]);
			}
		}
		return text.toString();
	}
}
