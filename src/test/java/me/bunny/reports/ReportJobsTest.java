/*
 * Runs the report plug-in end to end on the in-test Server inside a fresh temporary folder.
 * writeConfig, where used, must come before start(), which builds the server, hooks the log and
 * enables the plug-in; join() then adds players and their permission nodes. Commands go through
 * dispatchCommand, and clicks go as InventoryClickEvents through the plugin manager. Outcomes are
 * read back from each player's messages, open inventory, game mode and position, from history.yml
 * on disk and from the captured log lines. reportEachEntry and reportBob bundle the usual start-up
 * and a first round of reports.
 */
package me.bunny.reports;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import me.bunny.listeners.InvClickListener;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test loads the plug-in through the stand-in server, as a server does, and acts as its
 * players would: typed commands and clicks in the menus.
 */
class ReportJobsTest {
	/**
	 * The config's '&6&lReport &8>' with each '&' code turned into '§'; every message the tests
	 * check begins with it.
	 */
	private static final String PREFIX = "§6§lReport §8>";
	/**
	 * Flow-style entries that writeConfig puts between braces; HACKING is spectatable and SPAMMING
	 * is not, so reportBob(0) and reportBob(1) give the two right-click cases.
	 */
	private static final String HACKING = "Type: DIAMOND_SWORD, Reason: Hacking, True/False: true, Spectatable: true";
	private static final String SPAMMING = "Type: SUGAR, Reason: Spamming, True/False: true, Spectatable: false";

	/**
	 * Material for each entry slot used by nine(); all nine differ, so each menu slot can be
	 * checked against its own entry.
	 */
	private static final Material[] TYPES = {Material.DIAMOND_SWORD, Material.SUGAR, Material.CACTUS, Material.STICK,
			Material.FIREBALL, Material.ENDER_PEARL, Material.OBSIDIAN, Material.BOOK, Material.PAPER};

	/**
	 * JUnit gives each test its own empty folder, so no config, history or log carries over
	 * between tests.
	 */
	@TempDir
	File dir;
	/**
	 * Set by start(); the Server constructor also makes it Bukkit's static server, so each start
	 * replaces the previous one.
	 */
	Server server;
	/**
	 * Every server log message in order, including each message sent to a player, which the sender
	 * logs as "[name] message".
	 */
	final List<String> log = new ArrayList<>();

	/** Writes config.yml with the given entries as Items.1, 2, ...; the rest are disabled. */
	private void writeConfig(String... items) throws Exception {
		// For example, writeConfig(HACKING) writes "    1: {Type: DIAMOND_SWORD, ...}" and then "
		// n: {Type: '', True/False: false}" for n = 2 to 9, all nested under ReportGUI.Items.
		StringBuilder yml = new StringBuilder("Report: '&6&lReport &8>'\nReportedPlayers: {Name: '&bReported Players'}\n"
				+ "ReportGUI:\n  Name: '&bReports'\n  Items:\n");
		// Exactly nine entries are always written; arguments beyond the ninth are never used.
		for (int n = 1; n <= 9; n++) {
			yml.append("    ").append(n).append(": {").append(n <= items.length ? items[n - 1] : "Type: '', True/False: false").append("}\n");
		}
		// This is the data folder the server derives from plugin.yml's name, and the file must
		// exist before start() for the plug-in to read it on enable.
		File config = new File(dir, "plugins/Report/config.yml");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), yml.toString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Each call makes a new Server on the same folder, so a test can stop and start again over the
	 * files written before.
	 */
	private void start() throws Exception {
		server = new Server(dir);
		// The handler is attached before load() so that messages logged during onEnable, such as
		// "Report Enabled!", are captured.
		server.getLogger().addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		server.load();
	}

	/**
	 * The server places each joining player 16 further along x than the one before, so a
	 * teleport's target can be told from its position; each node is granted exactly as written.
	 */
	private Player join(String name, String... nodes) {
		Player player = server.join(name);
		for (String node : nodes) {
			player.addPermission(node);
		}
		return player;
	}

	private InventoryClickEvent click(Player player, int slot, ClickType type) {
		// Uses whatever inventory the player has open at that moment, which is null when none is
		// open; slot -999 stands for a click outside the window, for which getCurrentItem gives
		// null.
		InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), slot, type);
		// Passing the event through the plugin manager reaches the plug-in's listener, and the
		// caller gets the event back to check isCancelled.
		server.getPluginManager().callEvent(event);
		return event;
	}

	private String last(Player player) {
		// Throws IndexOutOfBoundsException if the player has received no message.
		return player.getMessages().get(player.getMessages().size() - 1);
	}

	/** Nine enabled, spectatable entries of different types, named "&aReason N". */
	private static String[] nine() {
		String[] items = new String[9];
		for (int n = 1; n <= 9; n++) {
			// For n = 1 this gives "Type: diamond_sword, Reason: '&aReason 1', ...". The menu test
			// still expects DIAMOND_SWORD, so the plug-in must match the type name regardless of
			// case.
			items[n - 1] = "Type: " + TYPES[n - 1].name().toLowerCase() + ", Reason: '&aReason " + n + "', True/False: true, Spectatable: true";
		}
		return items;
	}

	/** Starts with nine entries and clears the list; Alice reports T1 to T9, each with entry N, which Staff sees. */
	private Player[] reportEachEntry() throws Exception {
		writeConfig(nine());
		start();
		// Index 0 is Alice, the reporter, who also holds the rp, clear and Report.Staff nodes.
		// Index 1 is Staff, who holds only the see node, and index n + 1 is target Tn, which gives
		// 2 + 9 = 11 players.
		Player[] players = new Player[11];
		players[0] = join("Alice", "Reportreport", "reports.staff.rp", "Reportreportsclear", "Report.Staff");
		players[1] = join("Staff", "Reportstaff.see");
		for (int n = 1; n <= 9; n++) {
			players[n + 1] = join("T" + n);
		}
		// The list is cleared first, which adds message 0 to Alice's history before the nine
		// report confirmations.
		server.dispatchCommand(players[0], "clearreports");
		for (int n = 1; n <= 9; n++) {
			server.dispatchCommand(players[0], "report T" + n);
			// A left click on slot n - 1 picks entry n for Tn. The click closes the menu, so the
			// next /report opens it afresh.
			click(players[0], n - 1, ClickType.LEFT);
		}
		return players;
	}

	/** Starts with the two usual entries, clears the list, and has Alice report Bob with the entry in that slot. */
	private Player[] reportBob(int slot) throws Exception {
		writeConfig(HACKING, SPAMMING);
		start();
		// Unlike reportEachEntry, Alice has no Report.Staff node here.
		Player alice = join("Alice", "Reportreport", "reports.staff.rp", "Reportreportsclear");
		Player bob = join("Bob");
		server.dispatchCommand(alice, "clearreports");
		server.dispatchCommand(alice, "report Bob");
		// Slot 0 files HACKING and slot 1 files SPAMMING.
		click(alice, slot, ClickType.LEFT);
		return new Player[] {alice, bob};
	}

	@Test
	void enableWritesDefaultsOnlyWhenConfigIsMissing() throws Exception {
		// With no writeConfig, config.yml is missing, so the plug-in must write its defaults on
		// enable.
		start();
		assertTrue(log.contains("Report Enabled!"));
		// A non-null executor shows that onEnable bound each of these commands from plugin.yml.
		for (String name : Arrays.asList("clearreports", "report", "rp", "spec")) {
			assertNotNull(server.getPluginCommand(name).getExecutor(), name);
		}
		assertTrue(new File(dir, "plugins/Report/history.yml").isFile());
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(dir, "plugins/Report/config.yml"));
		assertEquals("&6&lReport &8>", config.get("Report"));
		assertEquals("&bReported Players", config.get("ReportedPlayers.Name"));
		assertEquals("&bReports", config.get("ReportGUI.Name"));
		for (int n = 1; n <= 9; n++) {
			assertEquals("", config.get("ReportGUI.Items." + n + ".Type"));
			assertEquals("", config.get("ReportGUI.Items." + n + ".Reason"));
			assertEquals(false, config.get("ReportGUI.Items." + n + ".True/False"));
			assertEquals(false, config.get("ReportGUI.Items." + n + ".Spectatable"));
		}
		// stop() calls onDisable.
		server.stop();
		assertTrue(log.contains("Report Disabled!"));

		// A one-line config written by hand must come back byte for byte after a restart, which
		// shows defaults are written only when the file is missing.
		String written = "Report: '&aMine'\n";
		Files.write(new File(dir, "plugins/Report/config.yml").toPath(), written.getBytes(StandardCharsets.UTF_8));
		start();
		assertEquals(written, new String(Files.readAllBytes(new File(dir, "plugins/Report/config.yml").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	void reportOpensTheMenuWithEachEnabledEntryInItsSlot() throws Exception {
		String[] items = nine();
		// Entry 5 is disabled, and the test expects slot 4 to stay empty, so later entries keep
		// their own slots instead of moving up.
		items[4] = "Type: '', True/False: false";
		writeConfig(items);
		start();
		Player alice = join("Alice", "Reportreport");
		join("Bob");
		server.dispatchCommand(alice, "report Bob");
		Inventory menu = alice.getOpenInventory();
		// '&bReports' from the config, with '&' translated.
		assertEquals("§bReports", menu.getName());
		assertEquals(9, menu.getSize());
		for (int n = 1; n <= 9; n++) {
			if (n == 5) {
				assertNull(menu.getItem(4));
			} else {
				assertEquals(TYPES[n - 1], menu.getItem(n - 1).getType());
				assertEquals("§aReason " + n, menu.getItem(n - 1).getItemMeta().getDisplayName());
			}
		}
	}

	@Test
	void clickingEachEntryFilesItsReport() throws Exception {
		Player[] players = reportEachEntry();
		Player alice = players[0];
		List<String> told = new ArrayList<>();
		List<String> notices = new ArrayList<>();
		for (int n = 1; n <= 9; n++) {
			told.add(PREFIX + " §aYou have successfully reported §cT" + n);
			notices.add(PREFIX + " §cAlice reported §4T" + n + "§c for §aReason " + n);
		}
		assertNull(alice.getOpenInventory());
		// Message 0 is the clear confirmation, so subList(1, 10) holds the nine report
		// confirmations in order.
		assertEquals(told, alice.getMessages().subList(1, 10));
		assertEquals(notices, players[1].getMessages());
		// A reported player (T1 here) receives no message at all.
		assertTrue(players[2].getMessages().isEmpty());
		FileConfiguration history = YamlConfiguration.loadConfiguration(new File(dir, "plugins/Report/history.yml"));
		for (int n = 1; n <= 9; n++) {
			// Players.<target> holds one map per report under a key the test does not check; each
			// report keeps From and the Reason with its '&' codes untranslated.
			Map<?, ?> reports = (Map<?, ?>) history.get("Players.T" + n);
			assertEquals(1, reports.size());
			Map<?, ?> report = (Map<?, ?>) reports.values().iterator().next();
			assertEquals("Alice", report.get("From"));
			assertEquals("&aReason " + n, report.get("Reason"));
		}
	}

	@Test
	void rpShowsTheReportAndTheClearButton() throws Exception {
		Player alice = reportBob(0)[0];
		server.dispatchCommand(alice, "rp");
		Inventory menu = alice.getOpenInventory();
		assertEquals("§bReported Players", menu.getName());
		// Six rows of nine slots: reports start at slot 0, and the last slot, 53, holds the clear
		// button.
		assertEquals(54, menu.getSize());
		ItemStack report = menu.getItem(0);
		assertEquals(Material.DIAMOND_SWORD, report.getType());
		assertEquals("§4§lBob", report.getItemMeta().getDisplayName());
		List<String> lore = report.getItemMeta().getLore();
		assertEquals(Arrays.asList("§cFrom§f: Alice", "§cReason§f: Hacking"), lore.subList(0, 2));
		// The pattern checks only the layout of the digits, not which field is the day or the
		// month.
		assertTrue(lore.get(2).matches("§cTime/Date§f: \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"), lore.get(2));
		assertEquals(Arrays.asList("§cSpectatable§f: Yes", "§7Right click to spectate!"), lore.subList(3, 5));
		assertNull(menu.getItem(1));
		assertEquals(Material.OBSIDIAN, menu.getItem(53).getType());
		assertEquals("§6§lClear Reports", menu.getItem(53).getItemMeta().getDisplayName());
	}

	@Test
	void clearReportsButtonEmptiesTheList() throws Exception {
		Player alice = reportBob(0)[0];
		server.dispatchCommand(alice, "rp");
		// Slot 53 is the clear button.
		click(alice, 53, ClickType.LEFT);
		assertNull(alice.getOpenInventory());
		assertEquals(PREFIX + " §cYou have succesfully cleared reports!", last(alice));
		server.dispatchCommand(alice, "rp");
		// Reopening the list shows slot 0 empty once the reports are cleared.
		assertNull(alice.getOpenInventory().getItem(0));
	}

	@Test
	void rightClickOnASpectatableReportSpectatesItsTarget() throws Exception {
		Player[] players = reportEachEntry();
		Player alice = players[0];
		for (int n = 1; n <= 9; n++) {
			// The list is reopened on each pass because a spectating click closes it.
			server.dispatchCommand(alice, "rp");
			click(alice, n - 1, ClickType.RIGHT);
			assertNull(alice.getOpenInventory());
			assertEquals(GameMode.SPECTATOR, alice.getGameMode());
			// Since the targets stand 16 apart, matching positions show the click on slot n - 1
			// teleported Alice to Tn.
			assertArrayEquals(players[n + 1].getPosition(), alice.getPosition());
			assertEquals("test", last(alice));
		}
	}

	@Test
	void rightClickOnAReportThatIsNotSpectatableChangesNothing() throws Exception {
		Player[] players = reportBob(1);
		Player alice = players[0];
		// A copy of Alice's position, taken before any click, to compare with afterwards.
		double[] before = alice.getPosition();
		server.dispatchCommand(alice, "rp");
		click(alice, 0, ClickType.RIGHT);
		// The menu stays open with the report still in slot 0, and Alice's mode and position stay
		// unchanged.
		assertEquals(Material.SUGAR, alice.getOpenInventory().getItem(0).getType());
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertArrayEquals(before, alice.getPosition());
	}

	@Test
	void clearReportsCommandEmptiesTheList() throws Exception {
		Player alice = reportBob(0)[0];
		server.dispatchCommand(alice, "clearreports");
		assertEquals(PREFIX + " §cYou have succesfully cleared reports!", last(alice));
		server.dispatchCommand(alice, "rp");
		assertNull(alice.getOpenInventory().getItem(0));
	}

	@Test
	void specOffSendsTheSpectatorToSpawn() throws Exception {
		// Runs with the default config, since only the spec command is used.
		start();
		Player alice = join("Alice", "Reportspec.off");
		alice.setGameMode(GameMode.SPECTATOR);
		server.dispatchCommand(alice, "spec off");
		// Unlike most other messages, this one has no space after the prefix; the whole string is
		// compared.
		assertEquals(PREFIX + "§c Spectator Off | Teleporting to Spawn", last(alice));
		// The plug-in runs "spawn Alice" as the console, and the server logs console commands in
		// this form.
		assertTrue(log.contains("console: spawn Alice"));
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
	}

	@Test
	void specRefusesWhenNotSpectatingAndOnWrongUsage() throws Exception {
		start();
		Player alice = join("Alice", "Reportspec.off");
		server.dispatchCommand(alice, "spec off");
		assertEquals(PREFIX + "§c You must be spectating to use this command!", last(alice));
		alice.setGameMode(GameMode.SPECTATOR);
		// A missing argument, a wrong argument and an extra argument each get the usage message,
		// and the checks below confirm none of them leaves spectator mode.
		for (String line : Arrays.asList("spec", "spec on", "spec off now")) {
			server.dispatchCommand(alice, line);
			assertEquals(PREFIX + "§c Proper Usage /spec off", last(alice), line);
		}
		assertEquals(GameMode.SPECTATOR, alice.getGameMode());
		assertFalse(log.contains("console: spawn Alice"));
	}

	@Test
	void clicksAreCancelledInTheMenusOnly() throws Exception {
		Player alice = reportBob(1)[0];
		server.dispatchCommand(alice, "report Bob");
		assertTrue(click(alice, 0, ClickType.RIGHT).isCancelled());
		server.dispatchCommand(alice, "rp");
		assertTrue(click(alice, 0, ClickType.RIGHT).isCancelled());
		// A 27-slot chest with another title is not one of the plug-in's menus, so its click must
		// go through.
		alice.openInventory(server.createInventory(null, 27, "Chest"));
		assertFalse(click(alice, 0, ClickType.LEFT).isCancelled());
	}

	@Test
	void clicksOutsideTheWindowAndSpectatingWithNoStaffOnlineThrowNothing() throws Exception {
		// As on a fresh server: no spectate scan has found a Report.Staff holder yet.
		InvClickListener.staff = null;
		// reportBob(0) files a spectatable report, so the right click at slot 0 takes the spectate
		// path while no staff player is known.
		Player[] players = reportBob(0);
		Player alice = players[0];
		server.dispatchCommand(alice, "report Bob");
		// Slot -999 gives a null current item, and the menu must stay open.
		click(alice, -999, ClickType.LEFT);
		assertEquals("§bReports", alice.getOpenInventory().getName());
		server.dispatchCommand(alice, "rp");
		click(alice, -999, ClickType.LEFT);
		assertEquals("§bReported Players", alice.getOpenInventory().getName());
		click(alice, 0, ClickType.RIGHT);
		assertArrayEquals(players[1].getPosition(), alice.getPosition());
		// The test fails on any log line starting "Could not pass", the form in which Bukkit
		// reports an exception thrown by a listener, and prints the whole log.
		assertTrue(log.stream().noneMatch(line -> line.startsWith("Could not pass")), String.join("\n", log));
	}

	@Test
	void eachCommandRefusesAPlayerWithoutItsNode() throws Exception {
		writeConfig(HACKING, SPAMMING);
		start();
		Player bob = join("Bob");
		join("Alice");
		// Bob starts in spectator mode, so a refused "spec off" can be told apart by his mode
		// staying unchanged.
		bob.setGameMode(GameMode.SPECTATOR);
		for (String line : Arrays.asList("report Alice", "clearreports")) {
			server.dispatchCommand(bob, line);
			assertEquals(PREFIX + " §cYou do not have permission to this command!", last(bob), line);
		}
		// The refusals for these two commands add '§l' after '§c', unlike those for report and
		// clearreports.
		for (String line : Arrays.asList("rp", "spec off")) {
			server.dispatchCommand(bob, line);
			assertEquals(PREFIX + " §c§lYou do not have permission to this command!", last(bob), line);
		}
		assertNull(bob.getOpenInventory());
		assertEquals(GameMode.SPECTATOR, bob.getGameMode());
	}

	@Test
	void reportNeedsAnOnlinePlayer() throws Exception {
		writeConfig(HACKING, SPAMMING);
		start();
		Player alice = join("Alice", "Reportreport");
		server.dispatchCommand(alice, "report");
		assertEquals(PREFIX + "§cPlease specify a player!", last(alice));
		// "Nobody" is not online, so the lookup finds no player and no menu opens.
		server.dispatchCommand(alice, "report Nobody");
		assertEquals(PREFIX + " §cThe player you specified does not exist or is not online!", last(alice));
		assertNull(alice.getOpenInventory());
	}
}
