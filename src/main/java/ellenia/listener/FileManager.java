/*
 * Manages the plugin's config.yml under plugins/ReportSys. setStandardConfig adds defaults for
 * missing keys and saves the file, and readConfig copies each value into static fields on Main.
 * Both methods load the file from disk on every call, so readConfig sees the defaults only if
 * setStandardConfig has run first.
 */
package ellenia.listener;

import ellenia.main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

public class FileManager implements Listener{
	
	public static File getConfigFile() {
		return new File("plugins/ReportSys", "config.yml");
	}
	
	public static FileConfiguration getFileConfiguration() {
		return YamlConfiguration.loadConfiguration(getConfigFile());
	}
	
	public static void setStandardConfig() {
		FileConfiguration config = getFileConfiguration();
		
		// With copyDefaults on, the defaults added below are written into the saved file, while
		// values already present are kept.
		config.options().copyDefaults(true);
		
		// Key names include a trailing colon, and readConfig reads the same strings, so both
		// methods must change together.
		config.addDefault("Prefix:", "§8[§aReport§8]§7");
		
		config.addDefault("Server IP:", "play.example");
		
		config.addDefault("Host:", "localhost");
		
		config.addDefault("Port:", "3306");
		
		config.addDefault("User:", "root");
		
		config.addDefault("Passwort:", "");
		
		config.addDefault("Database:", "report");
		
		config.addDefault("Server name:", "lobby");
		
		config.addDefault("BungeeCord:", "true");
		
		config.addDefault("Updater:", "true");
		
		config.addDefault("Update URL:", "https://play.example/version.txt");
		
		try {
			config.save(getConfigFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void readConfig() {
		FileConfiguration config = getFileConfiguration();
		
		// Turns & codes in the stored prefix into colour codes and appends a space after a grey
		// colour code.
		Main.prefix = ChatColor.translateAlternateColorCodes('&', config.getString("Prefix:") + " §7");
		
		Main.host = config.getString("Host:");
		
		Main.port = config.getString("Port:");
		
		Main.user = config.getString("User:");
		
		Main.pass = config.getString("Passwort:");
		
		Main.data = config.getString("Database:");
		
		Main.serverip = config.getString("Server IP:");
		
		Main.ownername = config.getString("Server name:");
		
		Main.bungee = config.getString("BungeeCord:");
		
		Main.updater = config.getString("Updater:");
		
		Main.updateurl = config.getString("Update URL:");
	}
}
