// Stand-in for Bukkit's JavaPlugin: a plugin's server, config.yml and commands, and how a server loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private Server server;
	private File configFile;
	private FileConfiguration config;

	public static JavaPlugin load(Server server, ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.configFile = new File(new File(pluginsFolder, (String) description.get("name")), "config.yml");
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			plugin.commands.put((String) name, new PluginCommand((String) name));
		}
		plugin.onEnable();
		return plugin;
	}

	public void onEnable() {
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * A missing file throws here, while Bukkit yields an empty config. Nor are the jar's
	 * config.yml values set as defaults for absent keys, as Bukkit does.
	 */
	public void reloadConfig() {
		try (Reader reader = Files.newBufferedReader(configFile.toPath())) {
			config = new FileConfiguration(new Yaml().load(reader));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				Files.copy(defaults, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public Server getServer() {
		return server;
	}
}
