/*
 * Turns a staff member's join and clicks in a player-report menu into database records and chat
 * notices. On join, holders of the reportsys.reports permission get a supporter record if none
 * exists, a login hint when logged out, or a count of open reports when logged in. In the report
 * menu, the clicked item's material and display name pick a reason, and the report is stored
 * against the player named in the menu title. Every logged-in supporter who is online is then
 * told. Supporter login state is read from Mysql_supporter each time it is needed and is never
 * kept here.
 */
package ellenia.listener;

import ellenia.main.Main;
import ellenia.main.Mysql;
import ellenia.main.Mysql_supporter;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class ReportListener implements Listener{
	
	@EventHandler
	public static void onLogin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if(p.hasPermission("reportsys.reports")) {
		// An empty login value is taken as no supporter record yet, so one is created with a
		// handled count of "0" and login state "On".
		if((Mysql_supporter.getSupporterLogin(p.getName())).equalsIgnoreCase("")) {
			Mysql_supporter.addSupporter(p.getName(), "0", "On");
		}
		}
		
		if(p.hasPermission("reportsys.reports")) {
			// Each permission block reads the login state anew from the database, so the checks
			// below see any record added above instead of an earlier answer.
			if((Mysql_supporter.getSupporterLogin(p.getName())).equalsIgnoreCase("Off")) {
				Storage.hovertextausführn(p, Main.prefix + "§7Du §7kannst §7dich §7mit §c/supporter login §7dich §7ein §7logen §7oder §7du §c*Klickst hier*", "§cJetzt einlogen", "/supporter login");
			}
			}
		
		if(p.hasPermission("reportsys.reports")) {
			if((Mysql_supporter.getSupporterLogin(p.getName())).equalsIgnoreCase("On")) {
				ArrayList<String> reports = Mysql.getAllReportet();
				// The banner appears only when at least one open report exists; the number shown
				// is the size of the list returned by Mysql.getAllReportet.
				if(!reports.isEmpty()) {
				p.sendMessage(Main.prefix + "§c--------------------------------------------");
				p.sendMessage(Main.prefix);	
				p.sendMessage(Main.prefix + "Es gibt " + reports.size() + " offende Reports");
				p.sendMessage(Main.prefix);	
				p.sendMessage(Main.prefix + "§c--------------------------------------------");
				}
				}
				}

		
		
	}
	
	@EventHandler
	public static void onReportKlick(InventoryClickEvent e) {
		if(e.getCurrentItem() != null) {
			if(e.getCurrentItem().hasItemMeta()) {
				// The menu is recognised only by this title prefix together with the 9-slot size;
				// any other inventory is left alone.
				if(e.getInventory().getTitle().startsWith("§d§l§d")) {
					if(e.getInventory().getSize() == 9) {
					// Cancelling stops the clicker from taking or moving the menu items.
					e.setCancelled(true);
					ItemStack ist = e.getCurrentItem();
					Player p = (Player)e.getWhoClicked();
					// Stripping the color codes from the title leaves the text after them, which
					// is used as the reported player's name, for example "Player1".
					String name = ChatColor.stripColor(e.getInventory().getTitle());
					if(name == null) { return; }
					Player ap = null;
					try {
						// A report is only accepted while the named player is online; a null
						// result from Bukkit.getPlayer leads to the "not online" message in the
						// else branch.
						ap = Bukkit.getPlayer(name);
					if(ap != null) {
						p.closeInventory();
						// Each reason needs both the material and the exact display name, compared
						// without case; for example a TNT item named "§cReport wegen Griefing!"
						// stores reason "Griefing" with the clicker as reporter. The stored reason
						// can differ from the item label, as the Fremdwerbung item stores
						// "Werbung".
						if(ist.getType() == Material.TNT) {
							if(ist.getItemMeta().getDisplayName().equalsIgnoreCase("§cReport wegen Griefing!")) {
								Mysql.addReport(name, p.getName(), "Griefing");
								p.sendTitle("§cReportSystem", "Report abgeschickt");
								p.playSound(p.getLocation(), Sound.ANVIL_LAND, 2.0F, 2.0F);
								p.sendMessage(Main.prefix + "§4Du hast " + name + " für Griefing Reportet!");
							}
						}
						if(ist.getType() == Material.MAGMA_CREAM) {
							if(ist.getItemMeta().getDisplayName().equalsIgnoreCase("§4Report wegen Hacking!")) {
								Mysql.addReport(name, p.getName(), "Hacking");
								p.sendTitle("§cReportSystem", "Report abgeschickt");
								p.playSound(p.getLocation(), Sound.ANVIL_LAND, 2.0F, 2.0F);
								p.sendMessage(Main.prefix + "§4Du hast " + name + " für Hacking Reportet!");
							}
						}
						if(ist.getType() == Material.GOLD_NUGGET) {
							if(ist.getItemMeta().getDisplayName().equalsIgnoreCase("§eReport wegen Scamming!")) {
								Mysql.addReport(name, p.getName(), "Scamming");
								p.sendTitle("§cReportSystem", "Report abgeschickt");
								p.playSound(p.getLocation(), Sound.ANVIL_LAND, 2.0F, 2.0F);
								p.sendMessage(Main.prefix + "§4Du hast " + name + " für Scamming Reportet!");
							}
						}
						if(ist.getType() == Material.SKULL_ITEM) {
							if(ist.getItemMeta().getDisplayName().equalsIgnoreCase("§dReport wegen Teaming!")) {
								Mysql.addReport(name, p.getName(), "Teaming");
								p.sendTitle("§cReportSystem", "Report abgeschickt");
								p.playSound(p.getLocation(), Sound.ANVIL_LAND, 2.0F, 2.0F);
								p.sendMessage(Main.prefix + "§4Du hast " + name + " für Teaming Reportet!");
							}
						}
						if(ist.getType() == Material.BARRIER) {
							if(ist.getItemMeta().getDisplayName().equalsIgnoreCase("§9Report wegen Bugusing!")) {
								Mysql.addReport(name, p.getName(), "Bugusing");
								p.sendTitle("§cReportSystem", "Report abgeschickt");
								p.playSound(p.getLocation(), Sound.ANVIL_LAND, 2.0F, 2.0F);
								p.sendMessage(Main.prefix + "§4Du hast " + name + " für Bugusing Reportet!");
							}
						}
						if(ist.getType() == Material.LEATHER_CHESTPLATE) {
							if(ist.getItemMeta().getDisplayName().equalsIgnoreCase("§2Report wegen seinem Skin!")) {
								Mysql.addReport(name, p.getName(), "Skin");
								p.sendTitle("§cReportSystem", "Report abgeschickt");
								p.playSound(p.getLocation(), Sound.ANVIL_LAND, 2.0F, 2.0F);
								p.sendMessage(Main.prefix + "§4Du hast " + name + " für seinen Skin Reportet!");
							}
						}
						if(ist.getType() == Material.BOOK) {
							if(ist.getItemMeta().getDisplayName().equalsIgnoreCase("§cReport wegen Spamming!")) {
								Mysql.addReport(name, p.getName(), "Spamming");
								p.sendTitle("§cReportSystem", "Report abgeschickt");
								p.playSound(p.getLocation(), Sound.ANVIL_LAND, 2.0F, 2.0F);
								p.sendMessage(Main.prefix + "§4Du hast " + name + " für Spamming Reportet!");
							}
						}
						if(ist.getType() == Material.BOOK_AND_QUILL) {
							if(ist.getItemMeta().getDisplayName().equalsIgnoreCase("§4Report wegen Fremdwerbung!")) {
								Mysql.addReport(name, p.getName(), "Werbung");
								p.sendTitle("§cReportSystem", "Report abgeschickt");
								p.playSound(p.getLocation(), Sound.ANVIL_LAND, 2.0F, 2.0F);
								p.sendMessage(Main.prefix + "§4Du hast " + name + " für Fremdwerbung Reportet!");
							}
						}
						if(ist.getType() == Material.WRITTEN_BOOK) {
							if(ist.getItemMeta().getDisplayName().equalsIgnoreCase("§6Report wegen Beleidigung!")) {
								Mysql.addReport(name, p.getName(), "Beleidigung");
								p.sendTitle("§cReportSystem", "Report abgeschickt");
								p.playSound(p.getLocation(), Sound.ANVIL_LAND, 2.0F, 2.0F);
								p.sendMessage(Main.prefix + "§4Du hast " + name + " für Beleidigung Reportet!");
							}
						}
											
						// Every click on an item with meta in this menu notifies supporters, even
						// when no reason item matched.
						for(Player all : Bukkit.getOnlinePlayers()) {
							// Only permission holders whose stored login state is "On" get the
							// notice, which means one database lookup per online player.
							if(all.hasPermission("reportsys.reports") && (Mysql_supporter.getSupporterLogin(all.getName())).equalsIgnoreCase("On")) {
								all.sendMessage(Main.prefix + "§c--------------------------------------------");
								all.sendMessage(Main.prefix);	
								all.sendMessage(Main.prefix + p.getName() + " hat " + name + " Reportet!");
								all.sendMessage(Main.prefix);	
								all.sendMessage(Main.prefix + "§c--------------------------------------------");
							}
						}
	
					}else {
						p.closeInventory();
						p.sendMessage(Main.prefix + "Der Spieler ist nicht Online!");
					}
					}catch (Exception e2) {
						p.closeInventory();
						p.sendMessage(Main.prefix + "Der Spieler ist nicht Online!");
					}
				}
				}	
			}	
		}
	}

}
