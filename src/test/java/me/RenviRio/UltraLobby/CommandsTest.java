/*
 * Runs the plugin's commands end to end. Each test starts a server on the default data files,
 * joins players, sends them chat lines and asserts on the lines printed back. A line of the form
 * [name] text is something that player saw; other lines come from the console or report a
 * cancelled event. TestServer.set edits a data file on disk, and the tests follow such an edit
 * with /ul reload when the server is already running. TestServer.again restarts on the files the
 * previous run left, and the names passed to it are plugins the server starts without.
 */
package me.RenviRio.UltraLobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The commands, typed by a player at the stand-in server's console. */
class CommandsTest {

	@Test
	void mainCommandInfoHelpUsageAndUnknownArgument() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			// Making bob an operator lets every permission check pass for him.
			s.run("op bob", "join bob");
			// /ul alone prints the plugin's author, version, error state and update flag; the
			// whole output goes into the failure message so a missing line can be seen in context.
			List<String> out = s.run("chat bob /ul");
			assertTrue(out.containsAll(Arrays.asList("[bob] Author: PluginAuthor", "[bob] Version: 7.5.6", "[bob] Errors: No", "[bob] Update available: false")), out.toString());
			assertTrue(s.run("chat bob /ultralobby help").contains("[bob] /ul reload - Reload all configs file"));
			// A known sub-command typed without its argument prints its own usage line.
			assertTrue(s.run("chat bob /ul cc").contains("[bob] /ul cc <g/p>"));
			assertTrue(s.run("chat bob /ul ss").contains("[bob] /serverselector/ss - Open Server Selector inventory"));
			// An unknown sub-command yields exactly one line, the pointer to /ul help, with no
			// info or help printed alongside.
			assertEquals(Collections.singletonList("[bob] /ul help"), s.run("chat bob /ul what"));
		}
	}

	@Test
	void missingPermissionGetsTheNoPermissionMessage() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			s.run("join amy");
			// amy is neither an operator nor holds any permission, so every listed command must
			// refuse her; the command text is the assertion message, naming the one that failed.
			for (String command : new String[] { "/ul", "/ul reload", "/news", "/setlobby", "/lobby", "/spawns", "/spawns tp spawn", "/hl", "/ping" }) {
				assertTrue(s.run("chat amy " + command).contains("[amy] You don't have permission to do that!"), command);
			}
		}
	}

	@Test
	void reloadReadsTheEditedFiles() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			s.run("op bob", "join bob");
			// Both config.yml and chat.yml are edited while the server runs, and a single /ul
			// reload must make both new values take effect.
			TestServer.set("config.yml", "newsSystem.news", Arrays.asList("&aFresh news"));
			TestServer.set("chat.yml", "ClearChat.Messages.personalChatCleared", "Wiped");
			assertTrue(s.run("chat bob /ul reload").contains("[bob] All the config files were reloaded!"));
			// &aFresh news arrives as Fresh news, so the colour code does not show in the output
			// line.
			assertTrue(s.run("chat bob /news").contains("[bob] Fresh news"));
			assertTrue(s.run("chat bob /ul cc p").contains("[bob] Wiped"));
		}
	}

	@Test
	void clearChatGlobalAndPersonal() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			s.run("op bob", "join bob", "join amy");
			List<String> out = s.run("chat bob /ul cc g");
			// A global clear pushes 100 blank lines to every player, amy included.
			assertEquals(100, Collections.frequency(out, "[amy]  "));
			// Comparing lastIndexOf with indexOf checks that amy's notice comes after her final
			// blank line, so the clearing cannot push it out of view.
			assertTrue(out.lastIndexOf("[amy]  ") < out.indexOf("[amy] The chat was cleared by bob"));
			out = s.run("chat bob /ul cc p");
			assertEquals(100, Collections.frequency(out, "[bob]  "));
			// A personal clear sends no blank line to anyone but the sender.
			assertFalse(out.contains("[amy]  "));
			// The personal notice is the very last line of the output.
			assertEquals("[bob] Your chat was cleared", out.get(out.size() - 1));
			// An unknown clear mode yields only the not-found line.
			assertEquals(Collections.singletonList("[bob] Argument not found!"), s.run("chat bob /ul cc x"));
			// amy lacks the permission, so the global clear is refused and nothing else is
			// printed.
			assertEquals(Collections.singletonList("[amy] You don't have permission to do that!"), s.run("chat amy /ul cc g"));
		}
	}

	@Test
	void newsShowsTheLinesOrWhyNot() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			// amy holds only ultralobby.news, so operator bob runs the reloads.
			s.run("perm amy ultralobby.news", "join amy", "op bob", "join bob");
			// The header names the player twice and the world, and the one configured news line
			// follows it.
			assertEquals(Arrays.asList("[amy] News for amy (amy) in world:", "[amy] The lobby has a server selector: /ss"), s.run("chat amy /news"));
			// Three states are checked in order: news shown, then thereIsNews off, then the whole
			// system off.
			TestServer.set("config.yml", "newsSystem.thereIsNews", false);
			s.run("chat bob /ul reload");
			assertTrue(s.run("chat amy /news").contains("[amy] There is no news right now."));
			// thereIsNews is still false here, yet the message changes, so enabled is checked
			// before thereIsNews.
			TestServer.set("config.yml", "newsSystem.enabled", false);
			s.run("chat bob /ul reload");
			assertTrue(s.run("chat amy /news").contains("[amy] The news system is not enabled."));
		}
	}

	@Test
	void flyToggles() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			s.run("perm amy ultralobby.cmd.fly", "join amy");
			// Each /fly flips allowFlight on the server's player object, which is checked after
			// each message.
			assertEquals(Collections.singletonList("[amy] Flight enabled!"), s.run("chat amy /fly"));
			assertTrue(s.server.getPlayer("amy").getAllowFlight());
			assertEquals(Collections.singletonList("[amy] Flight disabled!"), s.run("chat amy /fly"));
			assertFalse(s.server.getPlayer("amy").getAllowFlight());
		}
	}

	@Test
	void pingShowsThePlayersOwnPing() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			// join takes the protocol number and then the ping, so bob joins with protocol 47 and
			// ping 123, and /ping reports the 123.
			s.run("op bob", "join bob 47 123");
			assertEquals(Collections.singletonList("[bob] Your ping is 123ms"), s.run("chat bob /ping"));
		}
	}

	@Test
	void pingScheduleStartsStopsAndCancels() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			// bob's ping is 42, so each action bar reads 42ms; amy is there to receive bob's chat
			// once it is no longer held back.
			s.run("perm bob ultralobby.cmd.ping", "join bob 47 42", "join amy");
			// /ping schedule waits for a chat reply of [Start], [Stop] or [Cancel].
			assertTrue(s.run("chat bob /ping schedule").contains("[bob] Write [Start] to start schedule"));
			List<String> out = s.run("chat bob [Start]");
			assertTrue(out.contains("[bob] Ping schedule started! See your HotBar!"));
			// The [Start] line itself is cancelled, so it never reaches other players.
			assertTrue(out.contains("chat of bob cancelled"));
			// tick N advances the clock and prints the running total; after 19 ticks nothing has
			// been sent yet.
			assertEquals(Arrays.asList("tick 19"), s.run("tick 19"));
			// The first action bar appears at tick 20, and the next 20 ticks, 20 to 40, bring
			// exactly one more.
			assertEquals(Arrays.asList("[bob] action bar: Your Ping Is: 42ms!", "tick 20"), s.run("tick 1"));
			assertEquals(1, Collections.frequency(s.run("tick 20"), "[bob] action bar: Your Ping Is: 42ms!"));
			// bob's second [Start] and amy's own start and stop must neither add nor remove any of
			// bob's action bars, so there is still one in 20 ticks (40 to 60).
			s.run("chat bob [Start]", "perm amy ultralobby.cmd.ping", "chat amy /ping schedule", "chat amy [Start]", "chat amy [Stop]");
			assertEquals(1, Collections.frequency(s.run("tick 20"), "[bob] action bar: Your Ping Is: 42ms!"));
			// While bob's schedule runs, his plain chat is still cancelled.
			assertEquals(Collections.singletonList("chat of bob cancelled"), s.run("chat bob hello"));
			assertTrue(s.run("chat bob [Stop]").contains("[bob] Ping schedule stoped!"));
			// After [Stop], 40 more ticks (60 to 100) bring no action bar, and bob's chat reaches
			// amy again.
			assertEquals(Arrays.asList("tick 100"), s.run("tick 40"));
			assertTrue(s.run("chat bob hello").contains("[amy] <bob> hello"));
			s.run("chat bob /ping schedule");
			// [Cancel] after /ping schedule closes the prompt without starting a schedule, and
			// chat flows again.
			assertTrue(s.run("chat bob [Cancel]").contains("[bob] Ping schedule canceled!"));
			assertTrue(s.run("chat bob hi").contains("[amy] <bob> hi"));
			// amy starts a schedule and quits; the next 20 ticks (100 to 120) print no action bar.
			s.run("chat amy /ping schedule", "chat amy [Start]", "quit amy");
			assertEquals(Arrays.asList("tick 120"), s.run("tick 20"));
		}
	}

	@Test
	void setLobbyThenLobbyTeleportsBack() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			s.run("op bob", "join bob");
			// Before any /setlobby, /lobby reports that the lobby is unset.
			assertTrue(s.run("chat bob /lobby").contains("[bob] The lobby is not set yet!"));
			// move takes a world, x, y, z and optionally yaw and pitch.
			s.run("move bob world 10 70 -5 90 10");
			assertTrue(s.run("chat bob /setlobby").contains("[bob] The lobby was set!"));
			// lobby.yml is read from disk right after the command, so /setlobby writes the file at
			// once.
			assertEquals(-5.0, TestServer.read("lobby.yml").getDouble("Lobby.z"));
			s.run("move bob world 0 64 0");
			List<String> out = s.run("chat bob /lobby");
			// The teleport carries yaw 90 and pitch 10, so the stored facing is restored along
			// with the position.
			assertTrue(out.contains("[bob] teleported to world 10.0 70.0 -5.0 yaw 90.0 pitch 10.0"), out.toString());
			assertTrue(out.contains("[bob] Teleported to the lobby!"));
			// Any extra argument is rejected by both commands.
			assertTrue(s.run("chat bob /setlobby now").contains("[bob] Many arguments!!"));
			assertTrue(s.run("chat bob /lobby now").contains("[bob] Many arguments!!"));
		}
	}

	@Test
	void spawnsCreateTeleportDeleteAndErrors() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			s.run("op bob", "join bob");
			assertTrue(s.run("chat bob /spawns").contains("[bob] /spawns create <ID> - Create a new spawn"));
			// With no yaw or pitch given here, the later teleport reports both as 0.
			s.run("move bob world 3 65 4");
			assertTrue(s.run("chat bob /spawns create arena").contains("[bob] Spawn created!"));
			assertEquals("world", TestServer.read("spawns.yml").getString("Spawns.arena.location.world"));
			// A second create with the same ID is refused.
			assertTrue(s.run("chat bob /spawns create arena").contains("[bob] That spawn already exists!"));
			s.run("move bob world 0 64 0");
			List<String> out = s.run("chat bob /spawns tp arena");
			assertTrue(out.contains("[bob] teleported to world 3.0 65.0 4.0 yaw 0.0 pitch 0.0"));
			assertTrue(out.contains("[bob] Teleported to the spawn!"));
			assertTrue(s.run("chat bob /spawns delete arena").contains("[bob] Spawn deleted!"));
			// delete removes the whole Spawns.arena section from spawns.yml.
			assertFalse(TestServer.read("spawns.yml").contains("Spawns.arena"));
			assertTrue(s.run("chat bob /spawns tp arena").contains("[bob] That spawn does not exist!"));
			// Both tp and delete report a spawn that is gone.
			assertTrue(s.run("chat bob /spawns delete arena").contains("[bob] That spawn does not exist!"));
			// create without an ID reports too few arguments.
			assertTrue(s.run("chat bob /spawns create").contains("[bob] Few arguments!"));
		}
	}

	@Test
	void serverSelectorOpensWithAndWithoutPlaceholderApi() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			s.run("op bob", "join bob");
			List<String> out = s.run("chat bob /ss");
			// /ss opens a 27-slot inventory titled Server Selector.
			assertTrue(out.contains("[bob] opens inventory Server Selector (27 slots)"));
			assertTrue(out.contains("[bob] Opening the server selector..."));
			// show lists each filled slot as material:data, name, lore, enchantments and item
			// flags.
			out = s.run("show bob");
			// With PlaceholderAPI present, %player_name% in the lore becomes bob.
			assertTrue(out.contains("slot 11: GRASS:0 'Survival' lore [Play survival, bob!] enchants DURABILITY 1 flags [HIDE_ENCHANTS, HIDE_ATTRIBUTES]"), out.toString());
			assertTrue(out.contains("slot 15: COMPASS:0 'Spawn' lore [Back to the spawn of world] enchants  flags [HIDE_ENCHANTS, HIDE_ATTRIBUTES]"));
		}
		// Restarting without PlaceholderAPI leaves %player_name% in the same lore unfilled.
		try (TestServer s = TestServer.again("PlaceholderAPI")) {
			s.run("op bob", "join bob", "chat bob /serverselector");
			assertTrue(s.run("show bob").contains("slot 11: GRASS:0 'Survival' lore [Play survival, %player_name%!] enchants DURABILITY 1 flags [HIDE_ENCHANTS, HIDE_ATTRIBUTES]"));
		}
	}

	@Test
	void selectorClickConnectsTeleportsOrReportsTheAction() throws Exception {
		// The spawn item is copied under Items.broken before start; the next lines give the copy a
		// name, the executor warp:nowhere and slotInInventory 1.
		try (TestServer s = TestServer.with("serverSelector.yml", "Items.broken", TestServer.read("serverSelector.yml").get("Items.spawn"))) {
			TestServer.set("serverSelector.yml", "Items.broken.itemName", "&cBroken");
			TestServer.set("serverSelector.yml", "Items.broken.itemExecutor", "warp:nowhere");
			TestServer.set("serverSelector.yml", "Items.broken.slotInInventory", 1);
			// The edits were made after start, so /ul reload is needed before /ss shows the broken
			// item.
			s.run("op bob", "join bob", "chat bob /ul reload", "chat bob /ss", "move bob world 9 64 9");
			// Slot 11 sends a BungeeCord Connect message for survival, and the click is cancelled.
			assertEquals(Arrays.asList("[bob] plugin message on BungeeCord: Connect survival", "click cancelled"), s.run("click bob 11"));
			// Slot 15 teleports to 0.5 64 0.5, not to the 9 64 9 where bob stands.
			assertEquals(Arrays.asList("[bob] teleported to world 0.5 64.0 0.5 yaw 0.0 pitch 0.0", "click cancelled"), s.run("click bob 15"));
			// A click on an empty slot is left alone.
			assertEquals(Arrays.asList("click not cancelled"), s.run("click bob 26"));
			// The broken item, clicked at slot 0, tells operator bob about the failed executor and
			// also writes a line to the console.
			List<String> out = s.run("click bob 0");
			assertTrue(out.contains("[bob] Error Detector: Error detected getting executor of ServerSelector"));
			assertTrue(out.contains("Error getting executor from serverSelector.yml"));
			s.run("perm amy ultralobby.serverselector", "join amy", "chat amy /ss");
			// amy is not an operator and gets only the generic report-to-an-admin message.
			assertEquals(Arrays.asList("[amy] Error detected teleporting you to another server, report this to an admin!", "click cancelled"), s.run("click amy 0"));
		}
	}

	@Test
	void hologramsAreKeptInTheirFile() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			s.run("op bob", "join bob");
			assertTrue(s.run("chat bob /hl").contains("[bob] /hl addline <id> <text> - Add a new line"));
			// Underscores in the typed text become spaces and %player% becomes the player's name.
			s.run("chat bob /hl create hello &aHi_%player%", "chat bob /hl addline hello second_line");
			// The & code is stored in holograms.yml as a § code.
			assertEquals(Arrays.asList("§aHi bob", "second line"), TestServer.read("holograms.yml").getStringList("Holograms.hello.lines"));
			// The location is saved under the same entry, here with y 64.0.
			assertEquals(64.0, TestServer.read("holograms.yml").getDouble("Holograms.hello.location.y"));
			s.run("chat bob /hl remove hello");
			assertFalse(TestServer.read("holograms.yml").contains("Holograms.hello"));
			// Removing the hologram a second time reports that it is missing.
			assertTrue(s.run("chat bob /hl remove hello").contains("[bob] This hologram does not exists!"));
			assertTrue(s.run("chat bob /hl create").contains("[bob] Few arguments!"));
			// /holograms is cancelled as a command, and the line [bob] /hl appears in its place.
			assertEquals(Arrays.asList("[bob] /hl", "command /holograms cancelled"), s.run("chat bob /holograms"));
		}
	}

	@Test
	void customAliasesRunTheirCommands() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			s.run("op bob", "join bob", "join amy");
			// /notices, /clearglobal, /clearpersonal and /flight give the same output as /news,
			// /ul cc g, /ul cc p and /fly.
			assertTrue(s.run("chat bob /notices").contains("[bob] News for bob (bob) in world:"));
			assertTrue(s.run("chat bob /clearglobal").contains("[amy] The chat was cleared by bob"));
			List<String> out = s.run("chat bob /clearpersonal");
			assertTrue(out.contains("[bob] Your chat was cleared"));
			// The personal alias clears only bob's chat, as /ul cc p does.
			assertFalse(out.contains("[amy]  "));
			assertTrue(s.run("chat bob /flight").contains("[bob] Flight enabled!"));
		}
	}

	@Test
	void blockedCommandsAreCancelledUnlessBypassed() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			s.run("join amy", "perm carl ultralobby.bypass", "join carl");
			// The block matches with or without arguments; the message comes first, then the
			// cancel.
			assertEquals(Arrays.asList("[amy] This command is blocked!", "command /pl cancelled"), s.run("chat amy /pl"));
			assertEquals(Arrays.asList("[amy] This command is blocked!", "command /pl foo cancelled"), s.run("chat amy /pl foo"));
			// carl holds ultralobby.bypass, so /pl passes on to the server, which answers with its
			// unknown-command line.
			assertEquals(Collections.singletonList("[carl] Unknown command. Type \"/help\" for help."), s.run("chat carl /pl"));
		}
	}
}
