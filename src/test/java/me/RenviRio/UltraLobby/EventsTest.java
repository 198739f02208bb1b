/*
 * Covers what the plugin does on player events: joining, quitting, chatting, moving, breaking,
 * placing, dropping, taking damage and toggling flight. It also covers two public plugin calls,
 * invoked by reflection. Each test starts a server through TestServer, scripts player actions and
 * matches the printed lines. with() applies the given file, path and value triples before the
 * server starts.
 */
package me.RenviRio.UltraLobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** Joining, chatting, moving and quitting players, and the public calls. */
class EventsTest {

	@Test
	void joinShowsEachPartBehindItsSetting() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			// bob sets the lobby at 5 70 5 and leaves, then amy joins, so bob's second join counts
			// two players online out of 20.
			s.run("op bob", "join bob", "move bob world 5 70 5", "chat bob /setlobby", "quit bob", "join amy");
			List<String> out = s.run("join bob");
			// Each join feature in the default files leaves its own line: the news notice, action
			// bars to both players, the broadcast, the welcome, title and subtitle, the lobby
			// teleport, and the tab header and footer.
			for (String line : new String[] { "[bob] There is news! Type /notices to read it.", "[bob] action bar: Welcome to the lobby, bob!",
					"[amy] action bar: bob joined (2/20)", "[bob] action bar: bob joined (2/20)", "[amy] [+] bob", "[bob] Welcome bob to world!",
					"[bob] Players online: 2/20", "[bob] title: Welcome", "[bob] subtitle: bob", "[bob] teleported to world 5.0 70.0 5.0 yaw 0.0 pitch 0.0",
					"[bob] tab header: Lobby\nWelcome, bob!", "[bob] tab footer: Players online: 2 ★" }) {
				assertTrue(out.contains(line), line);
			}
			// bob also receives 500 blank lines as part of the join.
			assertEquals(500, Collections.frequency(out, "[bob]  "));
		}
		// With the onJoin settings removed, the tab off and the news notice off, only the standard
		// join lines remain.
		try (TestServer s = TestServer.with("config.yml", "Settings.onJoin", null, "config.yml", "Settings.Tab.enabled", false,
				"config.yml", "newsSystem.notifyPlayerOnJoin", false)) {
			// subList(1, 6) skips the first output line and checks the next five in order; the tab
			// list name is set twice.
			assertEquals(Arrays.asList("Not using Bungee cord!", "[bob] tab list name [OP] bob", "[bob] tab list name [OP] bob",
					"[bob] bob joined the game.", "bob joined the game."), s.run("op bob", "join bob").subList(1, 6));
		}
	}

	@Test
	void quitSendsTheActionBarAndTheMessage() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			s.run("join amy", "join bob");
			// The order is checked: the quit action bar goes to both players, bob included, before
			// the [-] lines and the console copy.
			assertEquals(Arrays.asList("[amy] action bar: [-] bob", "[bob] action bar: [-] bob", "[amy] [-] bob", "[bob] [-] bob", "[-] bob"), s.run("quit bob"));
			// Afterwards only amy is online.
			assertEquals(Collections.singletonList("amy"), Arrays.asList(s.server.getOnlinePlayers().stream().map(Player::getName).toArray()));
		}
	}

	@Test
	void joinAndQuitAreLoggedBehindTheirSettings() throws Exception {
		// Quit logging and clearing the log on stop are both off, so log.dat keeps exactly the
		// join.
		try (TestServer s = TestServer.with("config.yml", "Settings.logSystem.events.onQuit", false, "config.yml", "Settings.logSystem.clearOnStop", false)) {
			s.run("join bob", "quit bob");
		}
		// onJoin holds one entry per join under keys of its own, with the player name as the
		// value, so only the values are compared.
		assertEquals(Collections.singletonList("bob"), TestServer.read("log.dat").getConfigurationSection("onJoin").getKeys(false).stream()
				.map(key -> TestServer.read("log.dat").getString("onJoin." + key)).collect(java.util.stream.Collectors.toList()));
		assertFalse(TestServer.read("log.dat").contains("onQuit"));
		// With the whole log system off and onJoin emptied, amy's join must write nothing.
		TestServer.set("config.yml", "Settings.logSystem.enabled", false);
		TestServer.set("log.dat", "onJoin", null);
		try (TestServer s = TestServer.again()) {
			s.run("join amy", "quit amy");
		}
		assertFalse(TestServer.read("log.dat").contains("onJoin"));
	}

	@Test
	void lobbyProtectionCancelsInEnabledWorldsUnlessBypassed() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			// amy has no bypass, while carl holds ultralobby.bypass.
			s.run("join amy", "perm carl ultralobby.bypass", "join carl");
			assertEquals(Arrays.asList("[amy] You can't break blocks in the lobby!", "break cancelled at 1 63 1"), s.run("break amy 1 63 1"));
			assertEquals(Arrays.asList("[amy] You can't place blocks in the lobby!", "place cancelled at 1 63 1"), s.run("place amy 1 63 1"));
			assertEquals(Arrays.asList("[amy] You can't drop items in the lobby!", "drop cancelled"), s.run("drop amy"));
			// Damage is cancelled without any message.
			assertEquals(Collections.singletonList("damage cancelled"), s.run("damage amy"));
			assertEquals(Collections.singletonList("break done at 1 63 1"), s.run("break carl 1 63 1"));
			assertEquals(Collections.singletonList("carl dropped an item"), s.run("drop carl"));
			// The bypass lets carl break and drop, but damage is still cancelled for him.
			assertEquals(Collections.singletonList("damage cancelled"), s.run("damage carl"));
			// In the nether protection does not apply, so placing works and 1 damage takes amy
			// from 20 to 19.0 health.
			s.run("move amy nether 0 64 0");
			assertEquals(Collections.singletonList("place done at 1 63 1"), s.run("place amy 1 63 1"));
			assertEquals(Collections.singletonList("amy took 1 damage, health 19.0"), s.run("damage amy"));
		}
	}

	@Test
	void antiSwearCancelsListedWordsWhileEnabled() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			s.run("join amy", "op bob", "join bob");
			// idiot is a listed word, so amy is warned by name and her message is cancelled.
			assertEquals(Arrays.asList("[amy] Please do not swear, amy!", "chat of amy cancelled"), s.run("chat amy you idiot"));
			TestServer.set("config.yml", "Settings.Chat.antiSwear", false);
			s.run("chat bob /ul reload");
			// With antiSwear off and the config reloaded, the same message reaches bob.
			assertTrue(s.run("chat amy you idiot").contains("[bob] <amy> you idiot"));
		}
	}

	@Test
	void chatFormatFollowsPermissionOperatorAndPermissionsPlugin() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			// The PermissionsEx users file is written under the working directory after the server
			// has started but before bob joins.
			new File("plugins/PermissionsEx").mkdirs();
			Files.write(new File("plugins/PermissionsEx/permissions.yml").toPath(),
					"users:\n  bob:\n    prefix: '[Admin] '\n    suffix: ' <1><10>'\n".getBytes(StandardCharsets.UTF_8));
			s.run("op bob", "join bob", "perm amy ultralobby.chat.default", "join amy", "join carl");
			// Operator bob gets [OP] followed by his PermissionsEx prefix and suffix; the 50% and
			// $1 check that % and $ in a message come through unchanged.
			assertTrue(s.run("chat bob hi 50%").contains("[OP] [Admin] bob »→ > hi 50%"));
			assertTrue(s.run("chat amy hey $1").contains("[carl] amy > hey $1"));
			// carl holds no chat permission and gets the plain <name> format.
			assertTrue(s.run("chat carl yo").contains("[carl] <carl> yo"));
		}
	}

	@Test
	void tabListNameFollowsTheSetting() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			assertTrue(s.run("op bob", "join bob").contains("[bob] tab list name [OP] bob"));
			s.run("perm amy ultralobby.tab.default", "join amy");
			// ultralobby.tab.default puts a § colour code before amy's name.
			assertEquals("§7amy", s.server.getPlayer("amy").getPlayerListName());
		}
		// With customTabName off, even operator bob gets only a colour code and no [OP] tag.
		try (TestServer s = TestServer.with("config.yml", "Settings.Chat.customTabName", false)) {
			s.run("op bob", "join bob");
			assertEquals("§fbob", s.server.getPlayer("bob").getPlayerListName());
		}
	}

	@Test
	void doubleJumpLaunchesAndComesBackOnTheGround() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			// amy stands on stone facing yaw 90; carl, without the double jump permission, is
			// there to see the particles.
			s.run("perm amy ultralobby.widgets.doublejump", "join amy", "join carl", "block world 0 63 0 STONE", "move amy world 0.5 64 0.5 90 0");
			// flight sends the toggle-flight request; after the launch it is cancelled, so amy
			// does not start flying.
			List<String> out = s.run("flight amy");
			assertTrue(out.containsAll(Arrays.asList("[amy] particles CLOUD at 0.5 64.0 0.5", "[carl] particles CLOUD at 0.5 64.0 0.5",
					"[amy] sound ENDERDRAGON_WINGS", "[amy] Double jump!", "amy flight toggle cancelled")), out.toString());
			// Yaw 90 looks along negative x, so the push is -1.5 on x with 1.0 upward.
			assertEquals(-1.5, s.server.getPlayer("amy").getVelocity().getX(), 1e-9);
			assertEquals(1.0, s.server.getPlayer("amy").getVelocity().getY(), 1e-9);
			// At y 70, in the air, amy's allowFlight is off.
			s.run("move amy world 0.5 70 0.5");
			assertFalse(s.server.getPlayer("amy").getAllowFlight());
			// Standing in world2 she is not given flight, so no toggle can arrive.
			s.run("move amy world 0.5 64 0.5", "move amy world2 0.5 64 0.5");
			assertEquals(Arrays.asList("amy may not fly, so the client sends no flight toggle"), s.run("flight amy"));
			s.run("move amy world 0.5 64 0.5", "gamemode amy creative");
			// In creative mode the toggle is plain flying and no double jump happens.
			assertEquals(Arrays.asList("amy is flying"), s.run("flight amy"));
			s.run("move carl world 0.5 64 0.5");
			// carl lacks the permission, so standing on the ground gives him no allowFlight.
			assertFalse(s.server.getPlayer("carl").getAllowFlight());
		}
	}

	@Test
	void jumpPadLaunchesFromThePlateAboveTheBlock() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			// Only the plate at 5 64 5 has a redstone block beneath it; the one at 7 64 7 does
			// not.
			s.run("join amy", "block world 5 63 5 REDSTONE_BLOCK", "block world 5 64 5 GOLD_PLATE", "block world 7 64 7 GOLD_PLATE");
			List<String> out = s.run("move amy world 5.5 64 5.5 0 0");
			// Yaw 0 looks along positive z, so the launch is 2.0 on z and 1.0 upward; -0.0 is a
			// zero x with a negative sign.
			assertTrue(out.containsAll(Arrays.asList("[amy] velocity -0.0,1.0,2.0", "[amy] particles FLAME at 5.5 64.0 5.5", "[amy] sound FIREWORK_LAUNCH",
					"[amy] Jump pad!")), out.toString());
			// The fall distance is set to -100, so the landing causes no fall damage.
			assertEquals(-100f, s.server.getPlayer("amy").getFallDistance());
			// The plate without a redstone block yields a single line and no launch.
			assertEquals(1, s.run("move amy world 7.5 64 7.5").size());
		}
	}

	@Test
	void protocolPicksTheBungeeServer() throws Exception {
		try (TestServer s = TestServer.with("config.yml", "Settings.isBungeeServer", true)) {
			// Protocol 47 connects to lobby18, 107 to 109 to lobby19, and 210 to lobby110.
			assertTrue(s.run("join a 47").contains("[a] plugin message on BungeeCord: Connect lobby18"));
			for (String protocol : new String[] { "107", "108", "109" }) {
				assertTrue(s.run("join p" + protocol + " " + protocol).contains("[p" + protocol + "] plugin message on BungeeCord: Connect lobby19"));
			}
			assertTrue(s.run("join c 210").contains("[c] plugin message on BungeeCord: Connect lobby110"));
			// An unlisted protocol, 5, sends no plugin message.
			assertFalse(s.run("join d 5").stream().anyMatch(line -> line.contains("plugin message")));
		}
		try (TestServer s = TestServer.fresh()) {
			// Without the Bungee setting, the console says Bungee is not used.
			assertTrue(s.run("join a 47").contains("Not using Bungee cord!"));
		}
	}

	@Test
	void messagesComeFromThePluginsOwnFileWithThePrefixWhenSet() throws Exception {
		try (TestServer s = TestServer.with("config.yml", "Settings.usePrefixInMsg", true, "messages.yml", "Fly.enabled", "&aUp you go")) {
			// The console line shows that the messages were loaded for UltraLobby.
			assertTrue(s.output().contains("[Languages] Loaded the messages of UltraLobby"));
			s.run("perm amy ultralobby.cmd.fly", "join amy");
			// The edited Fly.enabled text appears after the UltraLobby> prefix, with its colour
			// code gone from the output.
			assertEquals(Collections.singletonList("[amy] UltraLobby> Up you go"), s.run("chat amy /fly"));
		}
	}

	@Test
	void mensajeFillsPlaceholdersThenColours() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			s.run("join bob");
			Object plugin = s.plugin();
			// mensaje is called by reflection because the plugin is held only as an Object; the &
			// code becomes a colour and both placeholders are filled.
			plugin.getClass().getMethod("mensaje", Player.class, String.class).invoke(plugin, s.server.getPlayer("bob"), "&aHi %player_name% in %player_world%");
			assertEquals("[bob] Hi bob in world", s.output().get(s.output().size() - 1));
		}
	}

	@Test
	void menusOpenFromTheMenusFile() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			s.run("join bob");
			Object plugin = s.plugin();
			// Menus is loaded through the plugin's own class loader so that it matches the plugin
			// class passed to its constructor.
			Class<?> menus = Class.forName("me.RenviRio.UltraLobby.menuSystem.Menus", true, plugin.getClass().getClassLoader());
			menus.getMethod("crearMenu", Player.class).invoke(menus.getConstructor(plugin.getClass()).newInstance(plugin), s.server.getPlayer("bob"));
			assertEquals("[bob] opens inventory Menu of bob (27 slots)", s.output().get(s.output().size() - 1));
			// The menu fills slot 13 with bob's name in the lore.
			assertTrue(s.run("show bob").contains("slot 13: WOOL:14 'Information' lore [Hello bob] enchants  flags []"));
		}
	}
}
