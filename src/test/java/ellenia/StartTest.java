/*
 * Checks starting and stopping the plugin. After start, config.yml holds every key, both tables
 * exist, the BungeeCord channel is registered and the Prefix: setting shows in messages. After
 * stop, only the test's own database connection is left. Two failure and update cases follow: a
 * database on an unreachable port leaves the plugin disabled with its commands unknown, and the
 * update check runs against a local HTTP server whose served version the test changes.
 */
package ellenia;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.entity.Player;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class StartTest extends ServerTest {

	@Test
	public void startWritesConfigCreatesTablesAndStopCloses() throws Exception {
		// The prefix "&6Test" shows up in messages as "§6Test §7": the & code becomes the section
		// sign and " §7" follows the prefix.
		start("Prefix:", "&6Test");
		String config = new String(Files.readAllBytes(Paths.get("plugins/ReportSys/config.yml")), StandardCharsets.UTF_8);
		// start() writes only a few keys, so the rest must come from the defaults the plugin
		// saves. Keys are matched in single quotes because each one ends with a colon.
		for (String key : Arrays.asList("Prefix:", "Server IP:", "Host:", "Port:", "User:", "Passwort:", "Database:", "Server name:", "BungeeCord:", "Updater:", "Update URL:")) {
			assertThat(config, containsString("'" + key + "':"));
		}
		assertEquals(Arrays.asList("ReportDatenbank", "SupporterStats"), rows("SHOW TABLES"));
		assertThat(console.lines, hasItem("§aExampleAuthor aktiviert!"));
		assertTrue(server.channels.contains("BungeeCord"));

		// Run without arguments from the console, reportadmin answers with its usage line.
		server.console("reportadmin");
		assertThat(console.lines, hasItem("§6Test §7§c/reportadmin deletesupporter (Player)"));
		Player alice = server.join("Alice");
		server.command(alice, "reports");
		assertEquals("§6Test §7Du hast keine Rechte!", alice.lines.get(0));

		server.stop();
		assertThat(console.lines, hasItem("§cExampleAuthor deaktiviert!"));
		// The test's own connection db is the one reportsys connection that should remain once the
		// plugin has closed its own.
		String connections = "SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE USER = 'reportsys'";
		// The poll waits up to 50 times 20 ms, one second, so the process list has time to drop
		// the connection the plugin closed.
		for (int i = 0; i < 50 && !rows(connections).equals(Collections.singletonList("1")); i++) {
			Thread.sleep(20);
		}
		assertEquals(Collections.singletonList("1"), rows(connections));
	}

	@Test
	public void unreachableDatabaseDisablesPlugin() throws Exception {
		// Nothing listens on port 1, so the connection fails. BungeeCord off means the channel
		// must stay unregistered.
		start("Port:", "1", "BungeeCord:", "false");
		assertThat(console.lines, hasItem(containsString("MYSQL ERROR!")));
		assertFalse(plugin.isEnabled());
		assertFalse(server.channels.contains("BungeeCord"));
		Player sam = server.join("Sam", "reportsys.reports");
		server.command(sam, "reports");
		// A disabled plugin's command does not run, so the server answers as for an unknown
		// command.
		assertEquals(Collections.singletonList("Unknown command. Type \"/help\" for help."), sam.lines);
	}

	@Test
	public void updateCheckTellsOnlyANewerVersion() throws Exception {
		// The version sits in a one-element array so the handler lambda reads the value the test
		// changes later.
		String[] served = { "2.0" };
		// Port 0 lets the system pick a free port, read back with getAddress for the URL.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/version.txt", exchange -> {
			// The checker reads the first line and trims it, so the trailing newline does not
			// count as part of the version.
			byte[] body = (served[0] + "\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		try {
			start("Updater:", "true", "Update URL:", "http://127.0.0.1:" + http.getAddress().getPort() + "/version.txt");
			// "2.0" differs from the plugin.yml version, so the check made at start with Updater
			// on already reports it to the console.
			assertThat(console.lines, hasItem(containsString("Es gibt eine neue Version: 2.0")));
			Player admin = server.join("Admin", "reportsys.admin");
			Player alice = server.join("Alice");
			server.command(admin, "reportadmin update");
			assertThat(admin.lines, hasItem(containsString("Es gibt eine neue Version: 2.0")));
			// Alice lacks reportsys.admin, so she must not get the notice.
			assertThat(alice.lines, not(hasItem(containsString("neue Version"))));

			// When the server returns exactly the installed version, neither the admin nor the
			// console is told anything.
			served[0] = plugin.getDescription().getVersion();
			admin.lines.clear();
			console.lines.clear();
			server.command(admin, "reportadmin update");
			assertThat(admin.lines, not(hasItem(containsString("neue Version"))));
			assertThat(console.lines, not(hasItem(containsString("neue Version"))));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			http.stop(0);
		}
	}
}
