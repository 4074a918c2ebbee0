/*
 * Opens the report overview for players with reportsys.reports whose supporter login status in
 * Mysql_supporter is On. With no stored reports it shows a nine-slot menu holding a single barrier
 * item. Otherwise it tells the player to wait and hands off to Storage.reportsinv, which opens a
 * larger menu after a delay. Players who are not logged in get a clickable chat line that runs
 * /supporter login.
 */
package ellenia.cmd;

import ellenia.listener.Storage;
import ellenia.main.Main;
import ellenia.main.Mysql;
import ellenia.main.Mysql_supporter;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class reportscmd implements CommandExecutor{

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			
			if(player.hasPermission("reportsys.reports")) {
				if(Mysql_supporter.getSupporterLogin(player.getName()).equalsIgnoreCase("On")) {
					if(Mysql.getAllReportet().isEmpty()) {
						Inventory inv = Bukkit.createInventory(null, 9, "§cReports");
						
						ItemStack item = new ItemStack(Material.BARRIER, 1);
						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName("§4Keine Offende Reports");
						item.setItemMeta(meta);
						// Slot 4 is the middle of the nine-slot row.
						inv.setItem(4, item);
						
						player.openInventory(inv);
					}else {
						player.sendMessage(Main.prefix+"Bitte warte 3 Sekunden das alles Laden kann!");
						player.sendTitle("§cReports", "Warte 3 Sek damit alles Laden kann!");
						Storage.reportsinv(player);
					}
				}else {
					Storage.hovertextausführn(player, Main.prefix+"§7Du bist §7nicht §7eingelogt bitte §7Log dich §7ein mit §c/supporter login §7oder §c*Klick hier*", "§cLog dich ein", "/supporter login");
				}
			}else {
				player.sendMessage(Main.prefix+"Du hast keine Rechte!");
			}
			
			
		}
		// Returns false on every path, including the ones that open a menu.
		return false;
	}
}
