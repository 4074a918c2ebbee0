/*
 * Lets a player report another player by name. With exactly one argument it resolves the target
 * and rejects self-reports, offline or unknown targets, holders of reportsys.team, and players
 * already reported in Mysql. Otherwise it opens the reason menu from Storage.reportinv, and each
 * rejection sends its own chat message.
 */
package ellenia.cmd;

import ellenia.listener.Storage;
import ellenia.main.Main;
import ellenia.main.Mysql;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class reportcmd implements CommandExecutor{

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			
			if(args.length == 1) {
				// Any exception from the lookups or database calls is swallowed, and the command
				// still returns true.
				try {
					Player offendet = Bukkit.getPlayer(args[0]);
					if(!(player == offendet)) {
						if(!(offendet == null)) {
							if(offendet.isOnline()) {
								if(!(offendet.hasPermission("reportsys.team"))) {
									if(Mysql.isReportet(offendet.getName()) == false) {
										Storage.reportinv(player, offendet.getName());
									}else {
										player.sendMessage(Main.prefix+"Der Spieler ist schon Reportet!");
									}
								}else {
									player.sendMessage(Main.prefix+"Du kannst diesen Spieler nicht Reporten!");
								}
							}else {
								player.sendMessage(Main.prefix+"Der Spieler ist nicht Online!");
							}
						}else {
							player.sendMessage(Main.prefix+"Der Spieler ist nicht Online!");
						}
					}else {
						player.sendMessage(Main.prefix+"§cDu darfst dich nicht Selbet REPORTEN!");
					}
				}catch(Exception e) {
					
				}
				return true;
			}
		}
		// Console senders and any argument count other than one return false.
		return false;
	}

}
