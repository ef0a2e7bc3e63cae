/*
 * Runs the plugin inside the stub server and checks each player's flight state and the messages
 * they received. Every test loads a new plugin into a fresh temporary folder, so the config file
 * and the enabled-names list start over each time.
 */
package me.renvitor.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FlyTest {
	private static final String NO_PERMS = "§cYou do not have permission to do that!";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;

	@Before
	public void load() throws Exception {
		// A new Server points Bukkit at itself. load reads plugin.yml from the test class path,
		// builds the plugin class it names and runs its onEnable.
		server = new Server(folder.getRoot());
		server.load(getClass().getClassLoader());
	}

	@Test
	public void flyTogglesOwnFlight() {
		Player steve = server.join("Steve", "fly.toggle");
		server.command(steve, "fly");
		assertTrue(steve.getAllowFlight() && steve.isFlying());
		server.command(steve, "fly");
		assertFalse(steve.getAllowFlight() || steve.isFlying());
		assertEquals(List.of("§aFlight enabled.", "§cFlight disabled."), steve.messages);
		// Alex has no permissions, so /fly stops at the fly.toggle check and leaves flight off.
		Player alex = server.join("Alex");
		server.command(alex, "fly");
		assertFalse(alex.getAllowFlight());
		assertEquals(List.of(NO_PERMS), alex.messages);
	}

	@Test
	public void flyNameAllowsAnotherPlayersFlight() {
		Player steve = server.join("Steve", "fly.toggle", "fly.others");
		Player alex = server.join("Alex", "fly.toggle");
		// The lower-case name still finds Alex because name lookup ignores case. Naming someone
		// else only allows flight, so Alex is not flying.
		server.command(steve, "fly", "alex");
		assertTrue(alex.getAllowFlight());
		assertFalse(alex.isFlying());
		// The notice names Steve because %player% is filled with the sender's name.
		assertEquals(List.of("§aFlight enabled by Steve."), alex.messages);
		server.command(steve, "fly", "Nobody");
		server.command(steve, "fly", "Alex", "Steve");
		// The confirmation uses the online player's name, Alex, not the typed "alex".
		assertEquals(List.of("§aYou successfully enabled the fly of Alex", "§cNobody Is not a player or is not online!", "§cIncorrect usage! Usage: /fly <Playername>"), steve.messages);
		server.command(alex, "fly", "Steve");
		assertFalse(steve.getAllowFlight());
		// Alex lacks fly.others. Index 1 skips the earlier enable notice.
		assertEquals(NO_PERMS, alex.messages.get(1));
		// The console holds every permission and Alex's flight was allowed, so this turns it off.
		server.command(server.getConsoleSender(), "fly", "Alex");
		assertFalse(alex.getAllowFlight());
	}

	@Test
	public void flightComesBackOnRejoin() {
		server.command(server.join("Steve", "fly.toggle"), "fly");
		// Joining again builds a new Player with flight off. The join handler turns it back on,
		// which needs KeepFlyOn to be true in the default config.
		Player steve = server.join("Steve");
		assertTrue(steve.getAllowFlight() && steve.isFlying());
		Player alex = server.join("Alex", "fly.toggle");
		server.command(alex, "fly");
		server.command(alex, "fly");
		// The second /fly removed Alex's name, so rejoining leaves flight off.
		assertFalse(server.join("Alex").getAllowFlight());
	}

	@Test
	public void flyingPlayersBuildOnlyWithPermission() {
		Player steve = server.join("Steve", "fly.toggle");
		Player alex = server.join("Alex", "fly.toggle", "fly.build", "fly.destroy");
		assertFalse(fire(new BlockPlaceEvent(steve)));
		server.command(steve, "fly");
		server.command(alex, "fly");
		assertTrue(fire(new BlockPlaceEvent(steve)) && fire(new BlockBreakEvent(steve)));
		// Alex holds fly.build and fly.destroy, so Alex may still place and break while flying.
		assertFalse(fire(new BlockPlaceEvent(alex)) || fire(new BlockBreakEvent(alex)));
		assertEquals(List.of("§aFlight enabled.", "§cYou cannot place blocks while flying!", "§cYou cannot break blocks while flying!"), steve.messages);
	}

	/**
	 * callEvent runs every matching handler before it returns, so the flag shows whether any of
	 * them cancelled the event.
	 */
	private boolean fire(BlockEvent event) {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	@Test
	public void flyReloadReadsEditedConfig() throws Exception {
		Player steve = server.join("Steve", "fly.toggle", "fly.reload");
		server.command(steve, "fly");
		Path config = folder.getRoot().toPath().resolve("Fly/config.yml");
		// Only the copied file changes here. The plugin keeps its loaded values until flyreload
		// runs.
		Files.writeString(config, Files.readString(config).replace("Flight disabled.", "Down you go."));
		server.command(steve, "flyreload");
		server.command(steve, "fly");
		assertEquals(List.of("§aFlight enabled.", "§aConfig reloaded.", "§cDown you go."), steve.messages);
		Player alex = server.join("Alex");
		server.command(alex, "flyreload");
		assertEquals(List.of(NO_PERMS), alex.messages);
	}

	@Test
	public void flySpeedSetsTenthsWhileFlightIsAllowed() {
		Player steve = server.join("Steve", "fly.toggle", "fly.speed");
		server.command(steve, "flyspeed", "5");
		server.command(steve, "fly");
		// 5 gives 0.5f, one tenth per step. Both 1.5 and a missing number get a usage message and
		// leave the speed at 0.5f.
		server.command(steve, "flyspeed", "5");
		server.command(steve, "flyspeed", "1.5");
		server.command(steve, "flyspeed");
		assertEquals(0.5f, steve.getFlySpeed(), 0f);
		server.command(steve, "flyspeed", "10");
		assertEquals(1f, steve.getFlySpeed(), 0f);
		assertEquals(List.of("§cAllow your flight first!", "§aFlight enabled.", "§aFly speed set.", "§cIncorrect usage! Usage: /flyspeed <1-10>", "§cIncorrect usage! Usage: /flyspeed <speed>", "§aFly speed set."), steve.messages);
	}
}
