// Stand-in for Bukkit's Player: a logged-in player's permissions, flight and the messages sent to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	private final String name;
	private final List<String> permissions;
	private boolean allowFlight;
	private boolean flying;
	private float fallDistance;
	private float flySpeed = 0.1f;

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
		messages.add(message);
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public boolean isFlying() {
		return flying;
	}

	/**
	 * Kept as given; Bukkit throws when flight is not allowed.
	 */
	public void setFlying(boolean value) {
		flying = value;
	}

	public void setFallDistance(float distance) {
		fallDistance = distance;
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	/**
	 * Kept as given; Bukkit rejects values outside -1 to 1.
	 */
	public void setFlySpeed(float value) {
		flySpeed = value;
	}
}
