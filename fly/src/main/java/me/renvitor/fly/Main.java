/*
 * Enables the plugin: writes the bundled config file if none exists yet, binds the fly, flyreload
 * and flyspeed commands to their executors and registers the event listeners.
 */
package me.renvitor.fly;

import me.renvitor.fly.commands.FlyCommand;
import me.renvitor.fly.commands.FlyReload;
import me.renvitor.fly.commands.FlySpeedCommand;
import me.renvitor.fly.events.DisabledWhilstFlying;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	@Override
	public void onEnable() {
		saveDefaultConfig();
		FlyCommand flyCommand = new FlyCommand(this);
		getCommand("fly").setExecutor(flyCommand);
		getCommand("flyreload").setExecutor(new FlyReload(this));
		getCommand("flyspeed").setExecutor(new FlySpeedCommand(this));
		// One FlyCommand object handles both /fly and join events, so both share its list of
		// enabled names.
		getServer().getPluginManager().registerEvents(flyCommand, this);
		getServer().getPluginManager().registerEvents(new DisabledWhilstFlying(this), this);
	}
}
