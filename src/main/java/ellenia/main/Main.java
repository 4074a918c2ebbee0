/*
 * A Bukkit plugin entry point that loads config into static fields, connects to MySQL and creates
 * the tables. If no connection is made, it disables itself before anything else is registered.
 * After a successful connect it registers four command executors and two listeners. It may also
 * register the BungeeCord outgoing channel and run an update check, then starts a repeating
 * reminder for logged-in supporters. The static fields are shared state: Mysql reads the
 * connection settings, and addReport stores ownername as each report's server.
 */
package ellenia.main;

import ellenia.cmd.reportadmin;
import ellenia.cmd.reportcmd;
import ellenia.cmd.reportscmd;
import ellenia.cmd.supportercmd;
import ellenia.listener.FileManager;
import ellenia.listener.ReportListener;
import ellenia.listener.ReportsListener;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin{

	/**
	 * Assigned at the start of onEnable, so getInstance returns null before the plugin is enabled.
	 */
	public static Main instance;
	/**
	 * Prepended to every reminder line that the repeating task sends.
	 */
	public static String prefix;
	
	/**
	 * host, port, data, user and pass are read by Mysql.connect to build the JDBC URL and
	 * credentials.
	 */
	public static String host;
	public static String user;
	public static String pass;
	public static String data;
	public static String port;
	/**
	 * Written by Mysql.addReport into the AufServer column of each new report.
	 */
	public static String ownername;
	public static String serverip;
	/**
	 * readConfig must set this before onEnable reaches the BungeeCord check, because
	 * equalsIgnoreCase is called on it there.
	 */
	public static String bungee;
	
	
	public static Main getInstance() {
		return instance;
	}
	/**
	 * Defaults to "true"; any other value, compared case-insensitively, skips the update check.
	 */
	public static String updater = "true";
	public static String updateurl;

	
	
	@Override
	public void onEnable() {
		
		instance = this;
		// The defaults must be written before readConfig, so that the static connection fields and
		// bungee are filled before Mysql.connect reads them.
		FileManager.setStandardConfig();
		FileManager.readConfig();
		
		Mysql.connect();
		// isConnected only tests con for null, and connect leaves con null when getConnection
		// throws, so this branch detects a failed connect.
		if(Mysql.isConnected()) {
			Mysql.createTables();
		}
		else {
			Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "[REPORTSYS] MYSQL ERROR! Plugin stopt sich bis eine Datenbank da ist!");
			Bukkit.getPluginManager().disablePlugin(this);
			// Returning here keeps commands, listeners and the timer from being set up on a
			// disabled plugin.
			return;
		}
		
		// Each command name must be declared in the plugin description, since getCommand returns
		// null otherwise and setExecutor would throw.
		getCommand("report").setExecutor(new reportcmd());
		getCommand("reports").setExecutor(new reportscmd());
		getCommand("supporter").setExecutor(new supportercmd());
		getCommand("reportadmin").setExecutor(new reportadmin());
		
		Bukkit.getPluginManager().registerEvents(new ReportListener(), this);
		Bukkit.getPluginManager().registerEvents(new ReportsListener(), this);
		
		if(bungee.equalsIgnoreCase("true")) {
			// The channel must be registered before the plugin can send plugin messages on it.
			Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		}
	    Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "--------------------------");
	    Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "");
	    Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "ElleNia System von");
	    Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "ExampleAuthor aktiviert!");
	    Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "");
	    Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "--------------------------");
		
	    if(updater.equalsIgnoreCase("true")) {
	    	new UpdateChecker(this).checkForUpdate();
	    }
	    
	    // The first run has delay 0 and repeats every 12000 ticks, which is about ten minutes at
	    // 20 ticks per second.
	    try {
	    	//Erinnert eingeloggte Supporter alle 12000 Ticks an offene Reports
		    new BukkitRunnable() {
				@Override
				public void run() {
	
				  // The whole table is queried on the main server thread each run; three rows give
				  // "Es gibt 3 offende Reports". An SQL error yields an empty list, so nothing is
				  // sent.
				  ArrayList<String> reportList = Mysql.getAllReportet();
				  if(!reportList.isEmpty()) {
					  for(Player all : Bukkit.getOnlinePlayers()) {
						  if(all.hasPermission("reportsys.reports")) {
							  // getSupporterLogin returns "" when no SupporterStats row exists, so
							  // permitted players who never logged in as supporter get no
							  // reminder.
							  if(Mysql_supporter.getSupporterLogin(all.getName()).equalsIgnoreCase("On")) {
								  all.sendMessage(prefix+"§c--------------------------------------------");
								  all.sendMessage(prefix);
								  all.sendMessage(prefix+"Es gibt "+reportList.size()+" offende Reports");
								  all.sendMessage(prefix);
								  all.sendMessage(prefix+"§c--------------------------------------------");
							  }
						  }
					  }
				  }
				  
				}
		    }.runTaskTimer(instance, 0, 12000);
	    }catch(Exception ex) {
	    	
	    }
	    
	
	}
	
	@Override
	public void onDisable() {
		// Does nothing when connect never set con.
		Mysql.disconnect();
	    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "--------------------------");
	    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "");
	    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "ElleNia System von");
	    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "ExampleAuthor deaktiviert!");
	    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "");
	    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "--------------------------");

	 
	}

	
}
