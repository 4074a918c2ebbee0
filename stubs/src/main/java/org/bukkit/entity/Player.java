// Stand-in of the Minecraft server API (Bukkit 1.8), written for this project: only the members it calls.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

/** A player; titles, sounds, clickable lines, menus and plugin messages are printed as lines too. */
public class Player extends CommandSender {

	private final UUID uuid;
	/** The menu open now, or null. */
	public Inventory menu;

	public Player(String name, String... permissions) {
		super(name, permissions);
		uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	/** The offline-mode UUID of the name. */
	public UUID getUniqueId() {
		return uuid;
	}

	public boolean isOnline() {
		return Bukkit.getPlayer(getName()) == this;
	}

	public Location getLocation() {
		return new Location();
	}

	public void sendTitle(String title, String subtitle) {
		receive("title: " + title + " | " + subtitle);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		receive("sound: " + sound + " " + volume + " " + pitch);
	}

	public void openInventory(Inventory inventory) {
		menu = inventory;
		receive("menu: " + inventory);
	}

	public void closeInventory() {
		// No close event fires, unlike Bukkit's InventoryCloseEvent.
		menu = null;
		receive("menu closed");
	}

	/** Prints the channel and the strings written into the message. */
	public void sendPluginMessage(JavaPlugin plugin, String channel, byte[] message) {
		if (!Bukkit.getServer().channels.contains(channel)) {
			throw new IllegalArgumentException("Channel " + channel + " is not registered");
		}
		StringBuilder text = new StringBuilder("plugin message " + channel + ":");
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			while (in.available() > 0) {
				text.append(' ').append(in.readUTF());
			}
		} catch (IOException e) {
			text.append(" (").append(e).append(')');
		}
		receive(text.toString());
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		public void sendMessage(BaseComponent component) {
			// Needs hover and click events; Spigot sends components without them.
			receive("clickable: " + component.toPlainText()
					+ " | hover: " + BaseComponent.toPlainText(component.getHoverEvent().getValue())
					+ " | " + component.getClickEvent().getAction() + " " + component.getClickEvent().getValue());
		}
	}
}
