// Stand-in for a Minecraft server running Bukkit plugins: loads them, logs players in and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File pluginsFolder;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	// The console may run every command; what it is told is printed.
	private final CommandSender consoleSender = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public void sendMessage(String message) {
			System.out.println("[CONSOLE] " + message);
		}
	};

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		// Each new Server replaces the one Bukkit uses, whereas Bukkit's setServer refuses a
		// second server.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		for (String jar : args) {
			server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader()));
		}
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line = console.readLine(); line != null; line = console.readLine()) {
			try {
				server.console(line.trim().split(" +"));
			} catch (Exception e) {
				System.out.println("Internal error: " + e);
			}
		}
	}

	private void console(String[] words) {
		Player player = getPlayer(words[0]);
		Player named = words.length == 2 ? getPlayer(words[1]) : null;
		if (words[0].equals("join") && words.length > 1) {
			join(words[1], Arrays.copyOfRange(words, 2, words.length));
		} else if (words[0].equals("list")) {
			for (Player p : players) {
				System.out.println(p.getName() + ": allowFlight " + p.getAllowFlight() + ", flying " + p.isFlying() + ", fly speed " + p.getFlySpeed());
			}
		} else if (words[0].matches("place|break") && named != null) {
			BlockEvent event = words[0].equals("place") ? new BlockPlaceEvent(named) : new BlockBreakEvent(named);
			pluginManager.callEvent(event);
			System.out.println(words[0] + (event.isCancelled() ? " cancelled" : " done"));
		} else if (words[0].startsWith("/")) {
			command(consoleSender, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
		} else if (player != null && words.length > 1 && words[1].startsWith("/")) {
			command(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else {
			System.out.println("Not understood: " + String.join(" ", words));
		}
	}

	public void load(ClassLoader loader) throws Exception {
		plugins.add(JavaPlugin.load(this, loader, pluginsFolder));
	}

	public Player join(String name, String... permissions) {
		players.remove(getPlayer(name));
		Player player = new Player(name, Arrays.asList(permissions));
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void command(CommandSender sender, String label, String... args) {
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(label);
			if (command != null) {
				// Unlike Bukkit, this neither tests a permission set for the command in plugin.yml
				// nor sends the usage text when the executor returns false.
				command.execute(sender, label, args);
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	/**
	 * Only a whole name matches, ignoring case. Bukkit's getPlayer also accepts the start of an
	 * online player's name.
	 */
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public CommandSender getConsoleSender() {
		return consoleSender;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
