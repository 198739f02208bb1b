/*
 * Checks start-up, the update check and shutdown. The update test serves versions from a local
 * HTTP server and points the plugin at it through the ultralobby.updateUrl system property, which
 * Updates reads at each check. Each TestServer.again start runs the check anew. The shutdown test
 * reads log.dat after the server closes to see whether the log was cleared.
 */
package me.RenviRio.UltraLobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/** Enable, the update check and its notice, disable. */
class StartTest {

	/**
	 * Clears the address after each test so that later starts do not reach the local server, which
	 * is stopped by then.
	 */
	@AfterEach
	void clearUpdateAddress() {
		System.clearProperty("ultralobby.updateUrl");
	}

	@Test
	void firstStartWritesTheDefaultsAndLaterStartsKeepThem() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			List<String> out = s.output();
			// The first start reports the three optional plugins as detected.
			assertTrue(out.contains("UltraLobby> Vault detected = Yes!"));
			assertTrue(out.contains("UltraLobby> ViaVersion detected = Yes!"));
			assertTrue(out.contains("UltraLobby> PlaceholderAPI detected  = Yes!"));
			assertTrue(out.contains("Your server version is compatible with UltraLobby!"));
			assertTrue(out.contains("Enabled!"));
			assertTrue(out.contains("Version: 7.5.6"));
		}
		// Every default file, including those under Data and events, is in the data folder after
		// the first start.
		for (String name : new String[] { "config.yml", "chat.yml", "widgets.yml", "lobbyProtection.yml", "serverSelector.yml", "spawns.yml",
				"customUlHelp.yml", "joinItems.yml", "log.dat", "Data/mainData.dat", "events/onJoin.yml", "events/onQuit.yml", "holograms.yml",
				"menus.yml", "messages.yml" }) {
			assertTrue(new File(TestServer.DATA, name).isFile(), name);
		}
		// The edited config.yml must survive a restart, because FileManager writes a default only
		// when the file is absent.
		TestServer.set("config.yml", "newsSystem.news", java.util.Arrays.asList("edited"));
		// Started again without Vault, ViaVersion and PlaceholderAPI, each is reported as not
		// detected.
		try (TestServer s = TestServer.again("Vault", "ViaVersion", "PlaceholderAPI")) {
			assertTrue(s.output().contains("UltraLobby> Vault detected = No!"));
			assertTrue(s.output().contains("UltraLobby> ViaVersion detected = No!"));
			assertTrue(s.output().contains("UltraLobby> PlaceholderAPI detected  = No!"));
		}
		assertEquals("[edited]", TestServer.read("config.yml").getStringList("newsSystem.news").toString());
	}

	@Test
	void updateCheckReportsEachResultAndNotifiesHoldersOnJoin() throws Exception {
		try (TestServer s = TestServer.with("config.yml", "Settings.checkUpdates", false)) {
			assertTrue(s.output().contains("[UltraLobbyUpdater] Updater disabled!"));
		}
		TestServer.set("config.yml", "Settings.checkUpdates", true);
		try (TestServer s = TestServer.again()) {
			// With the default address, this start reports that Spigot could not be reached.
			assertTrue(s.output().contains("[UltraLobbyUpdater] The updater could not contact spigot."));
		}
		// A one-element array lets the handler see the version changed later on.
		String[] answer = { "7.5.6" };
		// Port 0 lets the system pick a free port, which is read back to build the address.
		HttpServer spigot = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		spigot.createContext("/", exchange -> {
			// The version is sent only for a request ending in =21127, so a wrong resource id
			// would get wrong resource, which differs from 7.5.6 and fails the first check.
			byte[] body = (exchange.getRequestURI().toString().endsWith("=21127") ? answer[0] : "wrong resource").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		spigot.start();
		try {
			// Updates appends the resource id to this address.
			System.setProperty("ultralobby.updateUrl", "http://127.0.0.1:" + spigot.getAddress().getPort() + "/update?resource=");
			try (TestServer s = TestServer.again()) {
				assertTrue(s.output().contains("[UltraLobbyUpdater] You have the latest version of UltraLobby"));
				// bob is an operator, yet no notice appears while the version is current.
				assertFalse(s.run("op bob", "join bob").contains("[bob] There is a new version!"));
			}
			// 7.6.0 differs from 7.5.6, so the next start finds an update.
			answer[0] = "7.6.0";
			try (TestServer s = TestServer.again()) {
				assertTrue(s.output().contains("UltraLobby Version 7.6.0"));
				// version and updateDisponible are public static fields, read by reflection.
				assertEquals("7.6.0", s.plugin().getClass().getField("version").get(null));
				assertEquals(true, s.plugin().getClass().getField("updateDisponible").get(null));
				List<String> out = s.run("perm amy ultralobby.updater", "join amy", "join carl");
				assertTrue(out.contains("[amy] There is a new version!"));
				assertTrue(out.contains("[amy] Version: 7.6.0"));
				assertTrue(out.contains("[amy] Current Version: 7.5.6"));
				// carl lacks ultralobby.updater and gets no notice.
				assertFalse(out.contains("[carl] There is a new version!"));
			}
		} finally {
			spigot.stop(0);
		}
	}

	@Test
	void disableClearsTheLogOnlyWhenSet() throws Exception {
		try (TestServer s = TestServer.fresh()) {
			s.run("join bob", "quit bob");
			// While the server runs, log.dat holds one join entry and the quit.
			assertEquals(1, TestServer.read("log.dat").getConfigurationSection("onJoin").getKeys(false).size());
			assertTrue(TestServer.read("log.dat").contains("onQuit"));
		}
		// Read as raw text, since neither section may remain after the clear on stop.
		String log = new String(Files.readAllBytes(new File(TestServer.DATA, "log.dat").toPath()), StandardCharsets.UTF_8);
		assertFalse(log.contains("onJoin") || log.contains("onQuit"), log);
		TestServer.set("config.yml", "Settings.logSystem.clearOnStop", false);
		try (TestServer s = TestServer.again()) {
			s.run("join bob");
			// Closed inside the block so that the Disabled! line can be read; the try closes it
			// again afterwards.
			s.close();
			assertTrue(s.output().contains("Disabled!"));
		}
		// With clearOnStop off, the join entry is still there after shutdown.
		assertTrue(TestServer.read("log.dat").contains("onJoin"));
	}
}
