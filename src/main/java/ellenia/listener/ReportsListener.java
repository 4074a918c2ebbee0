/*
 * Drives the staff side of the report system through two chest menus. A skull clicked in the
 * "§cReports" list opens a per-player menu whose title carries the reported name. Clicks there
 * delete the report or claim it, which records the supporter, raises their handled count and, in
 * bungee mode, sends them to the report's server. The title prefix written by reportetplayerinv is
 * what reportplayerklick matches, so both must stay identical.
 */
package ellenia.listener;

import ellenia.main.Main;
import ellenia.main.Mysql;
import ellenia.main.Mysql_supporter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ReportsListener implements Listener{
	
	@EventHandler
	public static void reportsklick(InventoryClickEvent e) {
		if(e.getCurrentItem() != null) {
			if(e.getCurrentItem().hasItemMeta()) {
				if(e.getInventory().getTitle().equalsIgnoreCase("§cReports")) {
					e.setCancelled(true);
					ItemStack ist = e.getCurrentItem();
					Player p = (Player)e.getWhoClicked();
					if(ist.getType() == Material.SKULL_ITEM) {
						// The skull's display name is stripped of color codes and cut at the first
						// "-"; for example "Player1-Griefing" yields "Player1", and a name without
						// "-" is used whole.
						String name = ChatColor.stripColor(ist.getItemMeta().getDisplayName()).split("-")[0];
						
						reportetplayerinv(p, name);
						
					}
					
				}
			}
		}
	}

	@EventHandler
	public static void reportplayerklick(InventoryClickEvent e) {
		if(e.getCurrentItem() != null) {
			if(e.getCurrentItem().hasItemMeta()) {
				if(e.getInventory().getTitle().startsWith("§4§L§o§4")) {
					e.setCancelled(true);
					ItemStack ist = e.getCurrentItem();
					Player p = (Player)e.getWhoClicked();
					// Stripping the color codes leaves the name appended by reportetplayerinv,
					// which keys every Mysql call below.
					String name = ChatColor.stripColor(e.getInventory().getTitle());			
			
					if(ist.getType() == Material.LAVA_BUCKET) {
						if(ist.getItemMeta().getDisplayName().equalsIgnoreCase("§cReport Löschen!")) {
							p.closeInventory();
							p.sendTitle("§cReportSys", "Du hast den Report fall geschlossen!");
							Mysql.deleteReport(name);
						}
					}
					
					if(ist.getType() == Material.WOOL) {
						// Once a report has a supporter, reportetplayerinv renames this wool to
						// the "Wird von ... bearbeitet!" label, so clicking it no longer matches
						// and the claim cannot be taken again through the menu.
						if(ist.getItemMeta().getDisplayName().equalsIgnoreCase("§aReport annehmen")) {
										p.closeInventory();
										p.sendMessage(Main.prefix);
										p.sendMessage(Main.prefix + "Du hast den Reportfall gegen " + name + " der Grund wegen dem Report ist " + Mysql.getReportGrund(name));
										p.sendMessage(Main.prefix);
										p.sendMessage(Main.prefix + "Report Gegen: " + name);
										p.sendMessage(Main.prefix + "Report Grund: " + Mysql.getReportGrund(name));
										p.sendMessage(Main.prefix + "Report Von: " + Mysql.getReportVonName(name));
										
										if(Main.bungee.equalsIgnoreCase("true")) {
										p.sendMessage(Main.prefix + "Report Auf dem: " + Mysql.getServer(name) + " Server!");										
										}
										p.sendMessage(Main.prefix);
										Mysql.addSupportertoReport(name, p.getName());
										
										//plus eins supporter
										int handled = Integer.valueOf(Mysql_supporter.getSupportet(p.getName())) + 1;
										Mysql_supporter.updateSupportet(String.valueOf(handled), p.getName());
										
										if(Main.bungee.equalsIgnoreCase("true")) {
										p.sendMessage(Main.prefix + "§7 Du wirst mit dem Server verbunden.");
										// BungeeCord's plugin-message channel expects the
										// "Connect" subchannel followed by the target server name,
										// both written with writeUTF.
										final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
										final DataOutputStream out = new DataOutputStream(bytes);
										try {
											out.writeUTF("Connect");
											out.writeUTF(Mysql.getServer(name));
										} catch (IOException e1) {
											System.err.println("Ein unerwarteter Fehler ist aufgetreten:");
											e1.printStackTrace();
										}
										p.sendPluginMessage(Main.instance, "BungeeCord", bytes.toByteArray());
										
										}
												
									}
									
								
							}	
					}
				}
			}
		}
	
	private static void reportetplayerinv(Player p, String reportet) {
		Inventory inv = Bukkit.createInventory(null, 9, "§4§L§o§4" + reportet);
		
		ItemStack i1 = new ItemStack(Material.WOOL, 1, (short)13);
		ItemMeta im1 = i1.getItemMeta();
		im1.setDisplayName("§aReport annehmen");
		i1.setItemMeta(im1);
		// "niemand" as supporter means unclaimed; only then does the wool keep the label that
		// reportplayerklick accepts.
		if(Mysql.getSupporter(reportet).equalsIgnoreCase("niemand")) {
		inv.setItem(2, i1);			
		}else {
			im1.setDisplayName("§a Wird von " + Mysql.getSupporter(reportet) + " bearbeitet!");
			i1.setItemMeta(im1);
			inv.setItem(2, i1);	
		}
		
		ItemStack i2 = new ItemStack(Material.LAVA_BUCKET, 1);
		ItemMeta im2 = i2.getItemMeta();
		im2.setDisplayName("§cReport Löschen!");
		i2.setItemMeta(im2);
		inv.setItem(6, i2);
		
		ItemStack i3 = new ItemStack(Material.WRITTEN_BOOK, 1);
		BookMeta im3 = (BookMeta)i3.getItemMeta();
		// The book's author field carries the reporter and its display name carries the reason,
		// both read from Mysql for this player.
		im3.setAuthor("§cVon: " + Mysql.getReportVonName(reportet) + " Reportet!");
		im3.setDisplayName("§eReport Grund: " + Mysql.getReportGrund(reportet));
		i3.setItemMeta(im3);
		inv.setItem(4, i3);

		p.openInventory(inv);
		
	}
}
