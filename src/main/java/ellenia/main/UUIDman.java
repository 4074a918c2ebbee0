package ellenia.main;

import java.util.UUID;

import org.bukkit.Bukkit;

/**
 * Resolves a player name to the UUID that the server gives it, so a report or supporter stored
 * while the player was online is found again by name when they are gone.
 */
public class UUIDman {

	@SuppressWarnings("deprecation")
	public static UUID getUUID(String name) {
		return Bukkit.getOfflinePlayer(name).getUniqueId();
	}
}
