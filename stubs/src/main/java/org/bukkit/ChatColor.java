// Stand-in for Bukkit's ChatColor: the colour codes the plugin uses.
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
