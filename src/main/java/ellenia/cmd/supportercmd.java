/*
 * Implements the supporter command for players. login and logout switch the sender's login flag in
 * Mysql_supporter between On and Off, and stats shows how many reports a supporter has handled.
 * The one-argument subcommands need reportsys.reports, while the two-argument stats form reads
 * another supporter's count and needs reportsys.admin. A successful login also shows how many
 * reports Mysql.getAllReportet returns.
 */
package ellenia.cmd;

import ellenia.main.Main;
import ellenia.main.Mysql;
import ellenia.main.Mysql_supporter;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class supportercmd implements CommandExecutor{

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			
			if(args.length == 1) {
				// This check runs for every one-argument call, so an unpermitted player also gets
				// this message and true for unknown subcommands.
				if(!(sender.hasPermission("reportsys.reports"))) {
					sender.sendMessage(Main.prefix+"Du hast keine Rechte dafür!");
					return true;
				}
				
				if(args[0].equalsIgnoreCase("login")) {
					// The comparison ignores case, so any stored value other than On counts as
					// logged out and allows a new login.
					if(!(Mysql_supporter.getSupporterLogin(sender.getName()).equalsIgnoreCase("On"))) {
						Mysql_supporter.updateSupporterlogin("On", player.getName());
						player.sendTitle("§aReportSys", "§2Du hast dich im Report System eingelogt!");
						ArrayList<String> reports = Mysql.getAllReportet();
						
						if(!reports.isEmpty()) {
							sender.sendMessage(Main.prefix+"§c--------------------------------------------");
							sender.sendMessage(Main.prefix+"");
							sender.sendMessage(Main.prefix+"Es gibt "+reports.size()+" offende Reports");
							sender.sendMessage(Main.prefix+"");
							sender.sendMessage(Main.prefix+"§c--------------------------------------------");
						}else {
							sender.sendMessage(Main.prefix+"§c--------------------------------------------");
							sender.sendMessage(Main.prefix+"");
							sender.sendMessage(Main.prefix+"Es gibt keine offende Reports");
							sender.sendMessage(Main.prefix+"");
							sender.sendMessage(Main.prefix+"§c--------------------------------------------");
						}
						
						
					}else {
						sender.sendMessage(Main.prefix+"Du bist schon eingelogt!");
					}
					
					return true;
				}
				
				if(args[0].equalsIgnoreCase("logout")) {
					if(Mysql_supporter.getSupporterLogin(sender.getName()).equalsIgnoreCase("On")) {
						Mysql_supporter.updateSupporterlogin("Off", player.getName());
						player.sendTitle("§cReportSys", "§4Du hast dich im Report System ausgelogt!");
					}else {
						sender.sendMessage(Main.prefix+"Du bist garnicht eingelogt!");
					}
					return true;
				}
				
				if(args[0].equalsIgnoreCase("stats")) {
					sender.sendMessage(Main.prefix+"Du hast schon "+Mysql_supporter.getSupportet(sender.getName())+" Reports behandelt!");
					return true;
				}
			}
			
			if(args.length == 2) {
				if(args[0].equalsIgnoreCase("stats")) {
					// Non-admins get no reply here, but the command still returns true.
					if(sender.hasPermission("reportsys.admin")) {
						sender.sendMessage(Main.prefix+"Der Supporter hat schon "+ Mysql_supporter.getSupportet(args[1])+" Reports bearbeitet!");
					}
					
					return true;
				}
			}else if(sender.hasPermission("reportsys.reports")) {
				sender.sendMessage(Main.prefix+"/supporter <login|logout|stats>");
			}
		}
		return false;
	}

}
