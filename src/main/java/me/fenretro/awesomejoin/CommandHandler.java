/*
 * Answers the awesomejoin command: with no arguments it prints a help banner, with "reload" and
 * the aj.reload permission it reloads the plugin configuration through the shared Main instance,
 * and otherwise it reports an unknown argument.
 */
package me.fenretro.awesomejoin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandHandler implements CommandExecutor {
	
	public boolean onCommand(CommandSender s, Command cmd, String commandLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("awesomejoin")) {
			if(args.length == 0) {
				s.sendMessage(Main.Main.u.cc("&0&l&m+--------------{ &c&lAwesomeJoin&0&l&m }--------------+"));
				s.sendMessage(Main.Main.u.cc("&c&lCommands: /aj reload"));
				s.sendMessage(Main.Main.u.cc("&c&lPermissions: aj.reload"));
				s.sendMessage(Main.Main.u.cc("&c&lMade by BlockSmith, Don't forget to rate!"));
				s.sendMessage(Main.Main.u.cc("&0&l&m+--------------{ &c&lAwesomeJoin&0&l&m }--------------+"));
				return true;
			}
			// All three checks must pass, so a sender without aj.reload falls through to the
			// unknown-argument message below.
			if(args.length == 1 && args[0].equalsIgnoreCase("reload") && s.hasPermission("aj.reload")) {
				Main.Main.reloadConfig();
				s.sendMessage(Main.Main.u.cc("&c&lReloaded the configuration"));
				return true;
			}
			s.sendMessage(Main.Main.u.cc("&c&lCannot find that argument!"));
			return true;
		}
		return true;
	}

}
