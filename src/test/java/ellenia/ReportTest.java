/*
 * Checks /report from a plain player. Three names are refused: the player's own name, a name with
 * no online player, and a player holding reportsys.team. A refused report opens no menu. A valid
 * report opens the nine-slot reason menu, and a click on a reason stores a row in ReportDatenbank
 * and tells the reporter and the supporters. A second report on a player who already has one is
 * refused.
 */
package ellenia;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.entity.Player;
import org.junit.Test;

/** /report and a reason clicked in its menu. */
public class ReportTest extends ServerTest {


	@Test
	public void reportIsRefused() throws Exception {
		start();
		Player alice = server.join("Alice");
		server.join("Tom", "reportsys.team");
		server.command(alice, "report Alice");
		server.command(alice, "report Nobody");
		server.command(alice, "report Tom");
		// The refusals are compared as a list, so they must come in the order the three commands
		// ran, with no other lines between them.
		assertEquals(Arrays.asList(PREFIX + "§cDu darfst dich nicht Selbet REPORTEN!", PREFIX + "Der Spieler ist nicht Online!",
				PREFIX + "Du kannst diesen Spieler nicht Reporten!"), alice.lines);
		assertNull(alice.menu);
	}

	@Test
	public void reasonClickStoresReportAndTellsSupporters() throws Exception {
		start();
		Player sam = server.join("Sam", "reportsys.reports");
		Player alice = server.join("Alice");
		Player bob = server.join("Bob");
		// The name is typed in lower case, yet the menu title and the stored row carry Bob, so the
		// lookup ignores case and then uses the online player's own spelling.
		server.command(alice, "report bob");
		assertEquals("§d§l§dBob (9) [0] MAGMA_CREAM §4Report wegen Hacking! [1] TNT §cReport wegen Griefing! [2] GOLD_NUGGET §eReport wegen Scamming!"
				+ " [3] SKULL_ITEM §dReport wegen Teaming! [4] BARRIER §9Report wegen Bugusing! [5] LEATHER_CHESTPLATE §2Report wegen seinem Skin!"
				+ " [6] BOOK §cReport wegen Spamming! [7] BOOK_AND_QUILL §4Report wegen Fremdwerbung! [8] WRITTEN_BOOK §6Report wegen Beleidigung!",
				alice.menu.toString());

		// Slot 5 holds the LEATHER_CHESTPLATE item, the skin reason, so the row stores Skin after
		// the server name, with both players' names and UUIDs ahead of it.
		server.click("Alice", 5);
		assertEquals(Collections.singletonList("Bob " + bob.getUniqueId() + " Alice " + alice.getUniqueId() + " lobby Skin 0 Niemand"),
				rows("SELECT * FROM ReportDatenbank"));
		assertThat(alice.lines, hasItem("title: §cReportSystem | Report abgeschickt"));
		assertThat(alice.lines, hasItem("sound: ANVIL_LAND 2.0 2.0"));
		assertThat(alice.lines, hasItem(PREFIX + "§4Du hast Bob für seinen Skin Reportet!"));
		// Sam gets this notice only because of the reportsys.reports permission given at join.
		assertThat(sam.lines, hasItem(PREFIX + "Alice hat Bob Reportet!"));

		// Clearing first makes the next assertion see only the answer to the second report.
		alice.lines.clear();
		server.command(alice, "report Bob");
		assertEquals(Collections.singletonList(PREFIX + "Der Spieler ist schon Reportet!"), alice.lines);
	}
}
