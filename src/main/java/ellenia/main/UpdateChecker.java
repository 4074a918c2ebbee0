package ellenia.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Reads the newest version, the first line of the text at the "Update URL:" address, and tells
 * the console and the admins when it differs from the version in plugin.yml.
 */
public class UpdateChecker {

	private Main plugin;

	public UpdateChecker(Main plugin) {
		this.plugin = plugin;
	}

	public void checkForUpdate() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(Main.updateurl).openStream(), "UTF-8"));
			// An empty reply makes readLine return null, and the resulting exception is only
			// printed.
			String newest = reader.readLine().trim();
			reader.close();
			
			// Any difference notifies, not only a higher version: "2.0" against an installed "3.0"
			// does too.
			if(!newest.equals(plugin.getDescription().getVersion())) {
				String message = Main.prefix+"§aEs gibt eine neue Version: "+newest+" §7(du hast "+plugin.getDescription().getVersion()+")";
				Bukkit.getConsoleSender().sendMessage(message);
				for(Player all : Bukkit.getOnlinePlayers()) {
					if(all.hasPermission("reportsys.admin")) {
						all.sendMessage(message);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
