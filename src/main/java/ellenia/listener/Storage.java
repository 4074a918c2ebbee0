/*
 * Builds the chat and inventory views used by the report commands. reportinv opens a nine-slot
 * menu titled with formatting codes and the target's name, with one item for each report reason.
 * reportsinv fills a 54-slot menu with one player head per stored report, coloured by status, and
 * opens it after a delay. The two hover helpers send a chat line with hover text that either
 * suggests or runs a command when clicked.
 */
package ellenia.listener;

import ellenia.main.Main;
import ellenia.main.Mysql;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Storage{
	


	
	/**
	 * Each slot from 0 to 8 gets one reason item; name appears in the title after the formatting
	 * codes and as the book author in slot 8.
	 */
	public static void reportinv(Player player, String name) {
		Inventory inv = Bukkit.createInventory(null, 9, "§d§l§d"+name);
		
		ItemStack item1 = new ItemStack(Material.MAGMA_CREAM, 1);
		ItemMeta itemMeta1 = item1.getItemMeta();
		itemMeta1.setDisplayName("§4Report wegen Hacking!");
		item1.setItemMeta(itemMeta1);
		inv.setItem(0, item1);
		
		ItemStack item2 = new ItemStack(Material.TNT, 1);
		ItemMeta itemMeta2 = item2.getItemMeta();
		itemMeta2.setDisplayName("§cReport wegen Griefing!");
		item2.setItemMeta(itemMeta2);
		inv.setItem(1, item2);
		
		ItemStack item3 = new ItemStack(Material.GOLD_NUGGET, 1);
		ItemMeta itemMeta3 = item3.getItemMeta();
		itemMeta3.setDisplayName("§eReport wegen Scamming!");
		item3.setItemMeta(itemMeta3);
		inv.setItem(2, item3);
		
		// Durability 3 on SKULL_ITEM selects the player-head variant, and the owner set on its
		// meta decides the face shown.
		ItemStack item4 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta itemMeta4 = (SkullMeta) item4.getItemMeta();
		itemMeta4.setOwner("MHF_Question");
		itemMeta4.setDisplayName("§dReport wegen Teaming!");
		item4.setItemMeta(itemMeta4);
		inv.setItem(3, item4);
		
		ItemStack item5 = new ItemStack(Material.BARRIER, 1);
		ItemMeta itemMeta5 = item5.getItemMeta();
		itemMeta5.setDisplayName("§9Report wegen Bugusing!");
		item5.setItemMeta(itemMeta5);
		inv.setItem(4, item5);
		
		ItemStack item6 = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		ItemMeta itemMeta6 = item6.getItemMeta();
		itemMeta6.setDisplayName("§2Report wegen seinem Skin!");
		item6.setItemMeta(itemMeta6);
		inv.setItem(5, item6);
		
		ItemStack item7 = new ItemStack(Material.BOOK, 1);
		ItemMeta itemMeta7 = item7.getItemMeta();
		itemMeta7.setDisplayName("§cReport wegen Spamming!");
		item7.setItemMeta(itemMeta7);
		inv.setItem(6, item7);
			
		ItemStack item8 = new ItemStack(Material.BOOK_AND_QUILL, 1);
		ItemMeta itemMeta8 = item8.getItemMeta();
		itemMeta8.setDisplayName("§4Report wegen Fremdwerbung!");
		item8.setItemMeta(itemMeta8);
		inv.setItem(7, item8);
		
		ItemStack item9 = new ItemStack(Material.WRITTEN_BOOK, 1);
		BookMeta itemMeta9 = (BookMeta) item9.getItemMeta();
		itemMeta9.setAuthor(name);
		itemMeta9.setDisplayName("§6Report wegen Beleidigung!");
		item9.setItemMeta(itemMeta9);
		inv.setItem(8, item9);
		
		
		
		player.openInventory(inv);
	}
	
	/**
	 * SUGGEST_COMMAND puts chatellemente into the player's chat box when the text is clicked,
	 * without sending it.
	 */
	public static void hovertextvorschlag(Player player, String text, String hovertext, String chatellemente) {
	    TextComponent tc = new TextComponent();
	    tc.setText(text);
	    tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hovertext).create()));
	    tc.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, chatellemente));
	    player.spigot().sendMessage(tc);
}
	
	/**
	 * Works like hovertextvorschlag, except that RUN_COMMAND sends chatellemente straight away on
	 * click.
	 */
	public static void hovertextausführn(Player player, String text, String hovertext, String chatellemente) {
	    TextComponent tc = new TextComponent();
	    tc.setText(text);
	    tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hovertext).create()));
	    tc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, chatellemente));
	    player.spigot().sendMessage(tc);
}
	
	@SuppressWarnings("deprecation")
	public static void reportsinv(Player player) {
		
		// 54 slots make six rows, and addItem fills the first free slots, so a report beyond the
		// 54th gets no head.
		Inventory inv = Bukkit.createInventory(null, 54, "§cReports");
		
		
			for(String name : Mysql.getAllReportet()) {
				
				// Each name needs its own status lookup: On, in any case, shows a green head
				// naming the supporter from a further lookup, and any other status shows a red
				// head marked open.
				if(Mysql.getReportStatus(name).equalsIgnoreCase("On")) {
					
					ItemStack item1 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					SkullMeta itemmeta1 = (SkullMeta) item1.getItemMeta();
					itemmeta1.setOwner(name);
					itemmeta1.setDisplayName("§a"+name+"- von "+Mysql.getSupporter(name)+" beabeitet!");
					item1.setItemMeta(itemmeta1);
					inv.addItem(item1);
				}else {
				
					ItemStack item1 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					SkullMeta itemmeta1 = (SkullMeta) item1.getItemMeta();
					itemmeta1.setOwner(name);
					itemmeta1.setDisplayName("§c"+name+"- Report Offen!");
					item1.setItemMeta(itemmeta1);
					inv.addItem(item1);
				
				}
			}
				
				// open after a short delay so the skull textures can load
				new BukkitRunnable() {
					
					@Override
					public void run() {
						// Runs once, 20 ticks after scheduling, which is about one second at the
						// full 20 ticks per second; player and inv are captured from the enclosing
						// call.
						player.openInventory(inv);
					}
				}.runTaskLater(Main.getInstance(), 20);
				
			
	}
}
