// Stand-in for Bukkit's Plugin: a loaded plugin.
package org.bukkit.plugin;

public interface Plugin {
}
