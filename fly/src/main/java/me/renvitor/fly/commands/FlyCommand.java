/*
 * Handles the /fly command and restores flight when players rejoin. A sender with fly.toggle and
 * no argument switches their own flight, and fly.others is needed to switch flight for a named
 * online player. Players whose flight this command switched on are tracked by name in an in-memory
 * list, and when KeepFlyOn is true in the config, onJoin gives flight back to listed players.
 */
package me.renvitor.fly.commands;

import java.util.ArrayList;

import me.renvitor.fly.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class FlyCommand implements CommandExecutor, Listener{
	/**
	 * Names are added when flight is switched on and removed when it is switched off, and only
	 * onJoin reads the list.
	 */
	ArrayList<String> enabled = new ArrayList<String>();
	private Main plugin;
	
	public FlyCommand(Main pl) {
		plugin = pl;
	}		
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
		//String color formats
		String NoPerms = this.plugin.getConfig().getString("NoPerms").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		// Each message is read from the config on every call, with & turned into a colour code;
		// %player% always becomes the sender's name, even in messages sent to a target player.
		String FlyOn = this.plugin.getConfig().getString("FlyOn").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		String FlyOff = this.plugin.getConfig().getString("FlyOff").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		String FlyOtherEnabled = this.plugin.getConfig().getString("FlyOtherEnabled").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		String FlyOtherDisabled = this.plugin.getConfig().getString("FlyOtherDisabled").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		String FlyOtherDisabledSender = ChatColor.GREEN + "You successfully disabled the fly of ";
		String FlyOtherEnabledSender = ChatColor.GREEN + "You successfully enabled the fly of ";
		//No permission
		if (cmd.getName().equalsIgnoreCase("fly")) {
			// The permission check below repeats this for commands routed here under any other
			// name.
			if(!sender.hasPermission("fly.toggle")) {
				sender.sendMessage(NoPerms + "");
				return true;
			}
		}
		//Player sent fly command
		Player p = sender instanceof Player ? (Player) sender : null;
		if(!(sender.hasPermission("fly.toggle"))) {
			sender.sendMessage(NoPerms + "");
			return true;
		}
		// The console has no flight of its own, so it must name a player.
		if (args.length == 0 && p == null) {
			sender.sendMessage(ChatColor.RED + "Incorrect usage! Usage: /fly <Playername>");
			return true;
		}
		// The player's current allowFlight value decides which way the toggle goes.
		if (args.length == 0) {
			if (p.getAllowFlight()) {
				p.setAllowFlight(false);
				p.setFlying(false);
				// A large negative fall distance stops the drop after flight ends from causing
				// fall damage.
				p.setFallDistance(-10000000);
				p.sendMessage(FlyOff + "");
				enabled.remove(p.getName());
				return true;
			} else {
				p.setAllowFlight(true);
				p.setFlying(true);
				p.sendMessage(FlyOn + "");
				enabled.add(p.getName());
				return true;
			}
		}
		// The target is looked up among online players before the permission check, and the lookup
		// gives null when no online player matches.
		Player target = Bukkit.getPlayer(args[0]);
		// Any argument, even the sender's own name, requires fly.others.
		if (!sender.hasPermission("fly.others")) {
			sender.sendMessage(NoPerms + "");
			return true;
		}
		if (args.length == 1) {
			if (target == null) {
				sender.sendMessage(ChatColor.RED + args[0] + " Is not a player or is not online!");
			}
			if (target != null) {
				// Naming yourself behaves exactly like /fly with no argument.
				if (target == p) {
					if (p.getAllowFlight()) {
						p.setAllowFlight(false);
						p.setFlying(false);
						p.setFallDistance(-10000000);
						p.sendMessage(FlyOff + "");
						enabled.remove(p.getName());
						return true;
					} else {
						p.setAllowFlight(true);
						p.setFlying(true);
						p.sendMessage(FlyOn + "");
						enabled.add(p.getName());
						return true;
					}
				}
				if (target.getAllowFlight()) {
					target.setAllowFlight(false);
					target.setFlying(false);
					target.setFallDistance(-10000);
					target.sendMessage(FlyOtherDisabled + "");
					sender.sendMessage(FlyOtherDisabledSender + target.getName());
					enabled.remove(target.getName());
					return true;
				} else {
					target.setAllowFlight(true);
					target.sendMessage(FlyOtherEnabled + "");
					sender.sendMessage(FlyOtherEnabledSender + target.getName());
					enabled.add(target.getName());
				}
			}
		}
		// Two or more arguments only get a usage message.
		if (args.length >= 2) {
			sender.sendMessage(ChatColor.RED + "Incorrect usage! Usage: /fly <Playername>");
		}
		// Returning true on every path means Bukkit never prints the command's own usage text.
		return true;
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (this.plugin.getConfig().getBoolean("KeepFlyOn")) {
			if (enabled.contains(p.getName())) {
				p.setAllowFlight(true);
				p.setFlying(true);
			}
		}
	}
}
