/*
 * Handles an admin command guarded by the reportsys.admin permission. A one-argument update runs
 * an update check when the Updater setting is true, and a two-argument deletesupporter removes a
 * supporter record through Mysql_supporter. Any other input from an admin prints a help block,
 * whose update line appears only when updates are enabled. Senders without the permission get
 * false back, so Bukkit handles the reply.
 */
package ellenia.cmd;

import ellenia.main.Main;
import ellenia.main.Mysql_supporter;
import ellenia.main.UpdateChecker;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class reportadmin implements CommandExecutor{

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender.hasPermission("reportsys.admin")) {
			if(args.length >= 1) {
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("update")) {	
						if(Main.updater.equalsIgnoreCase("true")) {
							new UpdateChecker(Main.instance).checkForUpdate();
							sender.sendMessage(Main.prefix+"Du hast nach einen Update nachgekuckt!(wenn nix angezeigt wird gibt es kein Neues Update c:)");
						}
						// Returns true even when Updater is not "true", so update then does
						// nothing visible.
						return true;
					}
				}
			
				if(args.length == 2) {
					if(args[0].equalsIgnoreCase("deletesupporter")) {
						if(Mysql_supporter.getSupportet(args[1]) == "") {
							sender.sendMessage(Main.prefix+"§cDen Supporter gibt es nicht!");
						}else {
							Mysql_supporter.deleteSupporter(args[1]);
							sender.sendMessage(Main.prefix+"§aDu hast den Supporter "+args[1]+" aus der Datenbank gelöscht!");
						}
						// Both outcomes return true, so deletesupporter with a name never reaches
						// the help block below.
						return true;
					}
				}
				
			
			// Reached for unknown subcommands or three or more arguments; it prints a console
			// marker and the help block, then returns true.
			System.out.println("2");
			sender.sendMessage(Main.prefix+"§c----------------------------------");
			sender.sendMessage(Main.prefix+"§c");
			if(Main.updater.equalsIgnoreCase("true")) {
				sender.sendMessage(Main.prefix+"§c/reportadmin update");
			}
			sender.sendMessage(Main.prefix+"§c/reportadmin deletesupporter (Player)");
			sender.sendMessage(Main.prefix+"§c");
			sender.sendMessage(Main.prefix+"§c----------------------------------");
			return true;
		}
		// Reached by an admin with no arguments; the command returns false afterwards.
		System.out.println("1");
		sender.sendMessage(Main.prefix+"§c----------------------------------");
		sender.sendMessage(Main.prefix+"§c");
		if(Main.updater.equalsIgnoreCase("true")) {
			sender.sendMessage(Main.prefix+"§c/reportadmin update");
		}
		sender.sendMessage(Main.prefix+"§c/reportadmin deletesupporter (Player)");
		sender.sendMessage(Main.prefix+"§c");
		sender.sendMessage(Main.prefix+"§c----------------------------------");
		}
		return false;
	}
}
