package ellenia;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;

import com.mysql.cj.jdbc.JdbcConnection;

/**
 * Runs the plugin on the server stand-in in target/server, on the MariaDB database "report" that
 * .ci/run sets up, with the tables dropped before each test.
 */
public abstract class ServerTest {

	/** The default prefix of the plugin's messages. */
	protected static final String PREFIX = "§8[§aReport§8]§7 §7";

	protected Server server;
	protected CommandSender console;
	protected JavaPlugin plugin;
	protected Connection db;

	@Before
	public void dropTables() throws SQLException {
		// These credentials match the User and Passwort values that start writes into config.yml.
		db = DriverManager.getConnection("jdbc:mysql://localhost:3306/report", "reportsys", "reportsys");
		// Both tables are dropped before every test, so each start must create them afresh.
		db.createStatement().executeUpdate("DROP TABLE IF EXISTS ReportDatenbank, SupporterStats");
	}

	@After
	public void stopServer() throws SQLException {
		if (server != null) {
			server.stop();
		}
		db.close();
	}

	/** Writes config.yml with the test database, the updater off and these key/value pairs, then loads the plugin. */
	protected void start(String... settings) throws Exception {
		// Insertion order keeps the defaults first, and a later pair with the same key replaces a
		// default, e.g. "Updater:", "true".
		Map<String, String> config = new LinkedHashMap<>();
		config.put("User:", "reportsys");
		config.put("Passwort:", "reportsys");
		config.put("Updater:", "false");
		// Settings come in key/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < settings.length; i += 2) {
			config.put(settings[i], settings[i + 1]);
		}
		StringBuilder yaml = new StringBuilder();
		// Keys and values are wrapped in single quotes, so none may contain one.
		config.forEach((key, value) -> yaml.append('\'').append(key).append("': '").append(value).append("'\n"));
		File file = new File("plugins/ReportSys/config.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), yaml.toString().getBytes(StandardCharsets.UTF_8));
		server = new Server();
		console = server.console;
		plugin = server.load(new File("../classes"));
	}

	/** The player opens the reason menu for that name and clicks a slot of it. */
	protected void report(Player player, String name, int slot) {
		server.command(player, "report " + name);
		server.click(player.getName(), slot);
	}

	/** How many statements the plugin's database connection holds open. */
	protected int openStatements() throws ReflectiveOperationException {
		// getField finds only public fields, so Mysql.con must stay public and static. The class
		// comes from the plugin's own loader.
		Object con = plugin.getClass().getClassLoader().loadClass("ellenia.main.Mysql").getField("con").get(null);
		return ((JdbcConnection) con).getActiveStatementCount();
	}

	/** Each row of the query as its columns joined by spaces. */
	protected List<String> rows(String query) throws SQLException {
		List<String> rows = new ArrayList<>();
		ResultSet result = db.createStatement().executeQuery(query);
		while (result.next()) {
			// A NULL first column throws here, since StringBuilder cannot start from null.
			StringBuilder row = new StringBuilder(result.getString(1));
			for (int column = 2; column <= result.getMetaData().getColumnCount(); column++) {
				row.append(' ').append(result.getString(column));
			}
			rows.add(row.toString());
		}
		return rows;
	}
}
