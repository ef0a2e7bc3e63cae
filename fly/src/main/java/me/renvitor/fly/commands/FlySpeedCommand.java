/*
 * Handles the /flyspeed command by loading three configured messages (with & turned into § and
 * %player% into the sender's name), checking the fly.speed permission, validating a single
 * argument from 1 to 10, and setting the sender's flight speed.
 */
package me.renvitor.fly.commands;

import me.renvitor.fly.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlySpeedCommand implements CommandExecutor {

	private Main plugin;

	public FlySpeedCommand(Main pl) {
		plugin = pl;
	}

	/**
	 * Returns true only when parseInt succeeds, so null or text outside int range gives false.
	 */
	public static boolean isNumeric(String strNum) {
	    try {
	        Integer.parseInt(strNum);
	    } catch (NumberFormatException | NullPointerException nfe) {
	        return false;
	    }
	    return true;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
		
		
		// These messages are built on every call, before the command name or permission is
		// checked.
		String NoPerms = plugin.getConfig().getString("NoPerms").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		String FlySpeed = plugin.getConfig().getString("Flyspeed").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		String NotFlying = plugin.getConfig().getString("NotFlying").replaceAll("&", "§");
		
		if(cmd.getName().equalsIgnoreCase("flyspeed")) {
			if(!sender.hasPermission("fly.speed")) {
				sender.sendMessage(NoPerms);
				return true;
			}
			if(sender.hasPermission("fly.speed")) {
				if(args.length == 0) {
					sender.sendMessage(ChatColor.RED + "Incorrect usage! Usage: /flyspeed <speed>");
					return true;
					}
				Player p = sender instanceof Player ? (Player) sender : null;
				// The isNumeric test comes first, so the later parseInt calls here and below
				// cannot throw because of short-circuit evaluation.
				if(args.length >= 2 || !isNumeric(args[0]) || Integer.parseInt(args[0]) < 1 || Integer.parseInt(args[0]) > 10) {
					sender.sendMessage(ChatColor.RED + "Incorrect usage! Usage: /flyspeed <1-10>");
					return true;
				}
				if(args.length == 1) {
					// Checks whether flight is allowed, not whether the player is flying. The console has no flight.
					if(p == null || !p.getAllowFlight()) {
						sender.sendMessage(NotFlying);
						return true;
					}
					// The given number counts tenths, e.g. 5 -> 0.5 and 10 -> 1.0
					float flySpeed = Integer.parseInt(args[0]) / 10f;
					p.setFlySpeed(flySpeed);
					p.sendMessage(FlySpeed);
				}

			return true;
			}
		}
		// Every path returns true, so Bukkit never shows the plugin.yml usage text.
		return true;
	}

}
