/*
 * Handles /flyreload for senders with fly.reload by reloading the config from disk, saving it back
 * and then sending the ReloadComplete message. Both messages are built before the permission
 * check, with & turned into colour codes and %player% replaced by the sender's name.
 */
package me.renvitor.fly.commands;

import me.renvitor.fly.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class FlyReload implements CommandExecutor {
	private Main plugin;
	
	public FlyReload(Main pl) {
		plugin = pl;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
		//Custom message from config.yml
		String NoPerms = this.plugin.getConfig().getString("NoPerms").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		String ReloadComplete = this.plugin.getConfig().getString("ReloadComplete").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		//If command is /flyreload
		if (cmd.getName().equalsIgnoreCase("flyreload")) {
			//If player doesn't have permission send message
			if (!sender.hasPermission("fly.reload")) {
				sender.sendMessage(NoPerms + "");
				return true;
			}
			//Reload config and send message
			if (sender.hasPermission("fly.reload")) {
				// Messages already built for this call keep the old values, and the reloaded ones
				// apply from the next call.
				this.plugin.reloadConfig();
				this.plugin.saveConfig();
				sender.sendMessage(ReloadComplete + "");
				
			}
		}
		return true;
	}
}
