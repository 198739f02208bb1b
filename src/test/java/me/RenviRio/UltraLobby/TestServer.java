package me.RenviRio.UltraLobby;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.Plugin;

/**
 * The stand-in server, started in the tests' working folder with the plug-in jar in plugins/, built
 * from the compiled classes. The plug-in is reached only through the jar the server loads.
 */
final class TestServer implements AutoCloseable {

	static final File DATA = new File("plugins/UltraLobby");

	final CraftServer server;

	private TestServer(String... absent) throws Exception {
		if (System.getProperty("ultralobby.updateUrl") == null) System.setProperty("ultralobby.updateUrl", "http://127.0.0.1:9/");
		server = new CraftServer(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
			}
		}), Arrays.asList(absent));
		server.start();
	}

	/** A first start: the data folders are removed and the jar is written again. */
	static TestServer fresh(String... absent) throws Exception {
		delete(Paths.get("plugins"));
		new File("plugins").mkdirs();
		try (ZipOutputStream jar = new ZipOutputStream(new FileOutputStream("plugins/UltraLobby.jar")); Stream<Path> files = Files.walk(Paths.get("../classes"))) {
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				jar.putNextEntry(new ZipEntry(Paths.get("../classes").relativize(file).toString().replace('\\', '/')));
				jar.write(Files.readAllBytes(file));
			}
		}
		return new TestServer(absent);
	}

	/** A later start, keeping the data folder. */
	static TestServer again(String... absent) throws Exception {
		return new TestServer(absent);
	}

	/** A first start to write the defaults, the given edits of file, path, value, then a start with them. */
	static TestServer with(Object... edits) throws Exception {
		fresh().close();
		for (int i = 0; i < edits.length; i += 3) set((String) edits[i], (String) edits[i + 1], edits[i + 2]);
		return again();
	}

	static void set(String file, String path, Object value) throws IOException {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(DATA, file));
		config.set(path, value);
		config.save(new File(DATA, file));
	}

	static YamlConfiguration read(String file) {
		return YamlConfiguration.loadConfiguration(new File(DATA, file));
	}

	/** Runs the console lines and returns what they printed. */
	List<String> run(String... lines) {
		List<String> out = new ArrayList<>();
		for (String line : lines) out.addAll(server.run(line));
		return out;
	}

	Plugin plugin() {
		return server.getPlugin("UltraLobby");
	}

	List<String> output() {
		return server.getOutput();
	}

	@Override
	public void close() throws Exception {
		server.stop();
	}

	private static void delete(Path path) throws IOException {
		if (!Files.exists(path)) return;
		try (Stream<Path> files = Files.walk(path)) {
			files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
	}
}
