package me.renvitor.fly.events;

import me.renvitor.fly.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class DisabledWhilstFlying implements Listener{
	private Main plugin;
	
	public DisabledWhilstFlying(Main pl) {
		plugin = pl;
	}
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		//Load config and replace the & colour code and create BlockPlaceInFly string
		String BlockPlaceInFly = this.plugin.getConfig().getString("BlockPlaceInFly").replaceAll("&", "§");
		//Get player who placed the block
		Player p = e.getPlayer();
		//If disable block place is enabled in config.yml check the player
		if (this.plugin.getConfig().getBoolean("DisableBlockPlace")) {
			//If player is flying and doesnt have permission, send message and cancel
			if (p.isFlying() && !p.hasPermission("fly.build")) {
				p.sendMessage(BlockPlaceInFly + "");
				e.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		//Load config and replace the & colour code and create BlockBreakInFly string
		String BlockBreakInFly = this.plugin.getConfig().getString("BlockBreakInFly").replaceAll("&", "§");
		//Get player who broke the block
		Player p = e.getPlayer();
		//If DisableBlockBreak is enabled in config.yml check the player
		if (this.plugin.getConfig().getBoolean("DisableBlockBreak")) {
			//If player is flying and doesnt have permission, send message and cancel
			if (p.isFlying() && !p.hasPermission("fly.destroy")) {
				p.sendMessage(BlockBreakInFly + "");
				e.setCancelled(true);
			}
		}
	}
}
