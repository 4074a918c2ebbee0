/*
 * Drives the staff side of the plugin. It covers the /reports overview and the report menu a head
 * opens, accepting and deleting a report, /supporter login, logout and stats, /reportadmin
 * deletesupporter, what a supporter sees on join, and the repeating reminder. Two helpers build
 * the common start. The first makes Alice report Bob for griefing, and the second adds Sam opening
 * that report from the overview. Results are read back from each player's received lines and from
 * the rows of ReportDatenbank and SupporterStats.
 */
package ellenia;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.entity.Player;
import org.junit.Test;

/** What supporters and admins do: /reports and its menus, /supporter, /reportadmin, joins and the reminder. */
public class SupporterTest extends ServerTest {

	/**
	 * This is the end of the line a logged-out supporter gets, carrying the click that runs
	 * /supporter login. Tests only check that some line contains it.
	 */
	private static final String LOGIN_LINE = " | RUN_COMMAND /supporter login";

	@Test
	public void reportsOverview() throws Exception {
		start();
		Player alice = server.join("Alice");
		Player sam = server.join("Sam", "reportsys.reports");
		server.command(alice, "reports");
		assertEquals(Collections.singletonList(PREFIX + "Du hast keine Rechte!"), alice.lines);
		server.command(sam, "reports");
		// With no reports, the overview is a nine-slot menu holding a barrier in the middle slot,
		// 4.
		assertEquals("§cReports (9) [4] BARRIER §4Keine Offende Reports", sam.menu.toString());

		server.join("Bob");
		server.join("Carl");
		report(alice, "Bob", 0);
		report(alice, "Carl", 1);
		// Carl's report is marked as taken by Sam straight in the database, so the overview shows
		// it green with Sam's name without any accept click.
		db.createStatement().executeUpdate("UPDATE ReportDatenbank SET InAbeit = 'On', Supporter = 'Sam' WHERE ReportetUser = 'Carl'");
		// Sam still has the empty overview open from the earlier command, so it is closed before
		// asking again.
		sam.closeInventory();
		server.command(sam, "reports");
		// The menu is still null right after the command and appears only after 20 ticks, so the
		// filled overview is opened by a scheduled task, not during the command.
		assertEquals(null, sam.menu);
		server.tick(20);
		// With reports present, the overview has 54 slots and one head per report, in the order
		// the reports were made.
		assertEquals("§cReports (54) [0] SKULL_ITEM §cBob- Report Offen! [1] SKULL_ITEM §aCarl- von Sam beabeitet!", sam.menu.toString());

		server.command(sam, "supporter logout");
		sam.lines.clear();
		// A logged-out supporter gets the login invitation instead of the overview.
		server.command(sam, "reports");
		assertThat(sam.lines, hasItem(containsString(LOGIN_LINE)));
	}

	/** Starts with these settings, and Alice reports Bob for griefing. */
	private void startWithReportOfBob(String... settings) throws Exception {
		start(settings);
		// Slot 1 of the reason menu is TNT, the griefing reason.
		report(server.join("Alice"), server.join("Bob").getName(), 1);
	}

	/** Starts with these settings, Alice reports Bob, and Sam clicks Bob's head in the overview. */
	private Player openReportOfBob(String... settings) throws Exception {
		startWithReportOfBob(settings);
		Player sam = server.join("Sam", "reportsys.reports");
		server.command(sam, "reports");
		// The 20 ticks let the overview open. Bob's report is the only one, so his head is in slot
		// 0.
		server.tick(20);
		server.click("Sam", 0);
		return sam;
	}

	@Test
	public void headOpensReportAndAcceptSendsToItsServer() throws Exception {
		Player sam = openReportOfBob();
		// The report menu has accept in slot 2, the reason in slot 4 and delete in slot 6.
		assertEquals("§4§L§o§4Bob (9) [2] WOOL §aReport annehmen [4] WRITTEN_BOOK §eReport Grund: Griefing [6] LAVA_BUCKET §cReport Löschen!",
				sam.menu.toString());

		sam.lines.clear();
		server.click("Sam", 2);
		assertThat(sam.lines, hasItem(PREFIX + "Report Von: Alice"));
		assertThat(sam.lines, hasItem(PREFIX + "Report Auf dem: lobby Server!"));
		// Accepting sends Sam, by a BungeeCord Connect message, to lobby, the server stored with
		// the report. It marks the row On with Sam and raises Sam's handled count from 0 to 1.
		assertThat(sam.lines, hasItem("plugin message BungeeCord: Connect lobby"));
		assertEquals(Collections.singletonList("On Sam"), rows("SELECT InAbeit, Supporter FROM ReportDatenbank"));
		assertEquals(Collections.singletonList("1"), rows("SELECT BeabeiteteReports FROM SupporterStats"));
	}

	@Test
	public void acceptWithoutBungeeCordStaysOnThisServer() throws Exception {
		// With BungeeCord off, Sam is given the reason in chat and no plugin message is sent, but
		// the row is still taken by Sam.
		Player sam = openReportOfBob("BungeeCord:", "false");
		server.click("Sam", 2);
		assertThat(sam.lines, hasItem(PREFIX + "Report Grund: Griefing"));
		assertThat(sam.lines, not(hasItem(containsString("plugin message"))));
		assertEquals(Collections.singletonList("On Sam"), rows("SELECT InAbeit, Supporter FROM ReportDatenbank"));
	}

	@Test
	public void deleteRemovesReport() throws Exception {
		Player sam = openReportOfBob();
		server.click("Sam", 6);
		// Slot 6 deletes the row outright rather than marking it.
		assertThat(sam.lines, hasItem("title: §cReportSys | Du hast den Report fall geschlossen!"));
		assertEquals(Collections.emptyList(), rows("SELECT * FROM ReportDatenbank"));
	}

	@Test
	public void supporterCommand() throws Exception {
		start();
		Player sam = server.join("Sam", "reportsys.reports");
		Player admin = server.join("Admin", "reportsys.reports", "reportsys.admin");
		Player alice = server.join("Alice");
		// Sam's first login is refused as already logged in, which shows the join logged Sam in.
		// The second logout is refused in the same way.
		server.command(sam, "supporter login");
		server.command(sam, "supporter logout");
		assertEquals(Collections.singletonList("Off"), rows("SELECT Login FROM SupporterStats WHERE Supporter = 'Sam'"));
		server.command(sam, "supporter logout");
		server.command(sam, "supporter login");
		assertEquals(Collections.singletonList("On"), rows("SELECT Login FROM SupporterStats WHERE Supporter = 'Sam'"));
		server.command(sam, "supporter stats");
		server.command(sam, "supporter stats Admin");
		server.command(sam, "supporter");
		// The expected lines answer the commands in order: the refused login, the logout title,
		// the refused logout, the login title, the stats block with no open reports, the handled
		// count of 0 and the usage line.
		assertEquals(Arrays.asList(PREFIX + "Du bist schon eingelogt!",
				"title: §cReportSys | §4Du hast dich im Report System ausgelogt!",
				PREFIX + "Du bist garnicht eingelogt!",
				"title: §aReportSys | §2Du hast dich im Report System eingelogt!",
				PREFIX + "§c--------------------------------------------", PREFIX, PREFIX + "Es gibt keine offende Reports", PREFIX,
				PREFIX + "§c--------------------------------------------",
				PREFIX + "Du hast schon 0 Reports behandelt!",
				PREFIX + "/supporter <login|logout|stats>"), sam.lines);

		server.command(admin, "supporter stats Sam");
		assertEquals(Collections.singletonList(PREFIX + "Der Supporter hat schon 0 Reports bearbeitet!"), admin.lines);
		server.command(alice, "supporter login");
		assertEquals(Collections.singletonList(PREFIX + "Du hast keine Rechte dafür!"), alice.lines);
		// Zero open statements means every statement these commands used on the plugin's
		// connection has been closed.
		assertEquals(0, openStatements());
	}

	@Test
	public void reportadminDeletesSupporter() throws Exception {
		start();
		server.join("Sam", "reportsys.reports");
		Player admin = server.join("Admin", "reportsys.admin");
		server.command(admin, "reportadmin deletesupporter Sam");
		assertEquals(Collections.emptyList(), rows("SELECT * FROM SupporterStats"));
		// Deleting the same supporter a second time is answered with "does not exist", not with a
		// second success.
		server.command(admin, "reportadmin deletesupporter Sam");
		server.command(admin, "reportadmin");
		assertEquals(Arrays.asList(PREFIX + "§aDu hast den Supporter Sam aus der Datenbank gelöscht!", PREFIX + "§cDen Supporter gibt es nicht!",
				PREFIX + "§c----------------------------------", PREFIX + "§c", PREFIX + "§c/reportadmin deletesupporter (Player)",
				PREFIX + "§c", PREFIX + "§c----------------------------------"), admin.lines);
	}

	@Test
	public void joinOfSupporters() throws Exception {
		startWithReportOfBob();
		Player sam = server.join("Sam", "reportsys.reports");
		// The join of a reportsys.reports player adds a row that is logged in with 0 reports
		// handled, and tells the player how many reports are open.
		assertEquals(Collections.singletonList("Sam On 0"), rows("SELECT Supporter, Login, BeabeiteteReports FROM SupporterStats"));
		assertThat(sam.lines, hasItem(PREFIX + "Es gibt 1 offende Reports"));

		server.command(sam, "supporter logout");
		// Joining again under the same name gives a fresh player with empty lines. The logged-out
		// state is kept in the database, so this join shows the login line and no report count.
		sam = server.join("Sam", "reportsys.reports");
		assertThat(sam.lines, hasItem(containsString(LOGIN_LINE)));
		assertThat(sam.lines, not(hasItem(containsString("offende Reports"))));
	}

	@Test
	public void reminderTellsLoggedInSupporters() throws Exception {
		startWithReportOfBob();
		Player sam = server.join("Sam", "reportsys.reports");
		Player otto = server.join("Otto", "reportsys.reports");
		server.command(otto, "supporter logout");
		// The expected lines show that the reminder first runs on tick 1 and then every 12000
		// ticks. This first tick lets that run happen before the clear, so the next run falls on
		// tick 12001.
		server.tick(1);
		sam.lines.clear();
		otto.lines.clear();
		// After 11999 more ticks the clock reads 12000, one short of the next run, so nothing may
		// have arrived yet.
		server.tick(11999);
		assertEquals(Collections.emptyList(), sam.lines);
		server.tick(1);
		assertThat(sam.lines, hasItem(PREFIX + "Es gibt 1 offende Reports"));
		// Otto logged out, so the reminder skips him even though he holds reportsys.reports.
		assertEquals(Collections.emptyList(), otto.lines);
	}
}
