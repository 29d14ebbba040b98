/*
 * Handles clicks in two chest menus that are told apart only by their titles, which come from the
 * config keys ReportGUI.Name and ReportedPlayers.Name after & colour codes are translated. A click
 * on an entry of the report menu files a report against Main.target. It writes the reporter and
 * reason into Main.historyConfig, appends a display item built from that entry to the shared
 * Main.items list, and messages online staff. In the reported-players menu, the obsidian button
 * resets Main.items, and a right click on a spectatable item puts the clicker in spectator mode at
 * the player the item is named after. Once past the null check, the handler finishes by passing
 * the history config to YamlHandler.saveYamlFile.
 */
package me.bunny.listeners;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.bunny.reports.Main;
import me.bunny.reports.YamlHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Its only handler is onInvClick, and all the state that handler reads or changes is static,
 * either here or on Main.
 */
public class InvClickListener implements Listener {
	/**
	 * Static, so every instance reads the config of the Main passed to the most recent constructor
	 * call. It stays null until a listener has been built.
	 */
	private static Main main;

	/**
	 * Shared across all clicks and all players. It keeps the last online holder of Report.Staff
	 * found by any spectate scan, and is null (so no one is messaged) until a scan finds one.
	 */
	public static Player staff;

	/**
	 * Writes the static field rather than an instance field, so building a second listener
	 * replaces the Main used by the first.
	 */
	public InvClickListener(Main main) {
		InvClickListener.main = main;
	}

	/**
	 * The blocks run in order: clear button, right-click spectate, menu-click cancel, report
	 * entries, then save. A click outside the window has no item and is ignored. The report
	 * entries have no click-type check, so a right click in the report menu both spectates (if the
	 * titles coincide) and reports.
	 */
	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		// getWhoClicked returns a HumanEntity, and the cast throws ClassCastException if the
		// clicker is any other kind of HumanEntity.
		Player player = (Player) e.getWhoClicked();
		// No later step checks getCurrentItem() again, so this guard is what keeps all of those
		// calls from dereferencing null.
		if (e.getCurrentItem() == null) {
			return;
		}
		// Captured once so that the history keys and the lore line of one report all carry the
		// same formatted stamp.
		Date now = new Date();
		// The pattern yields two-digit month and day, a four-digit year and 24-hour time, joined
		// by hyphens and a space. It contains no dot, so a stamp stays a single path segment
		// inside the dotted config keys below. A new formatter is built per event, so none is
		// shared between calls.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
		// Any inventory whose title equals the translated ReportedPlayers.Name value is treated as
		// this menu; nothing else identifies it.
		if (e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportedPlayers.Name")))) {
			if (e.getCurrentItem().getType().equals(Material.OBSIDIAN)) {
				// Both the material and the translated name must match, so any other obsidian item
				// in the menu does nothing here. Case is ignored, but the colour codes are part of
				// the compared string, so a name with different codes does not match.
				if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', "&6&lClear Reports"))) {
					player.closeInventory();
					// Report items are appended to Main.items by the report blocks below, and
					// clearing drops all of them at once.
					Main.items.clear();
					// The list is refilled with Main.STARTIGNORE twice, so after a clear it holds
					// two entries, not zero. Main.historyConfig is not touched here, so past
					// reports stay recorded there.
					Main.items.add(Main.STARTIGNORE);
					Main.items.add(Main.STARTIGNORE);
					// The prefix is read with get("Report") as an Object and joined by string
					// concatenation. The text after it already uses § codes, so the translation
					// only affects & codes in the prefix.
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().get(
							"Report") + " §cYou have succesfully cleared reports!"));
				}

			}
		}
		// Only a plain right click enters this branch, because SHIFT_RIGHT and the other click
		// types are distinct values. The nine blocks inside are identical except for the entry
		// number in their Type and Spectatable keys.
		if (e.getClick() == ClickType.RIGHT) {
			// Spectate block for entry 1.
			if (e.getInventory().getName()
					.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportedPlayers.Name")))) {
				// Material.getMaterial returns null for a name it does not know, and equals(null)
				// is false, so a bad Type disables this entry instead of failing. Report items are
				// created with this same Type, which is the only link from an item in this menu
				// back to its entry. If two entries share a Type, one right click runs both
				// blocks.
				if (e.getCurrentItem().getType()
						.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.1.Type").toUpperCase()))) {
					// equals(true) compares against a boxed Boolean.TRUE, so only a YAML boolean
					// true passes. A quoted string such as 'true' is a String and fails.
					if (main.getConfig().get("ReportGUI.Items.1.Spectatable").equals(true)) {
						// Scans every online player. The loop does not stop at a match, so staff
						// keeps being reassigned for players iterated after the target.
						for (Player online : Bukkit.getOnlinePlayers()) {
							// When the target is reached, staff holds the latest Report.Staff
							// holder seen so far in this scan. If none has been seen yet, it holds
							// whatever an earlier click left there. It can be the clicker itself.
							if (online.hasPermission("Report.Staff")) {
								staff = online;
							}
							// Report items are named §4§l followed by the target's name, so
							// stripping colour leaves the bare name. Example: §4§lSteve becomes
							// Steve, which matches an online player named steve because the
							// comparison ignores case.
							String name = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
							if (online.getName().equalsIgnoreCase(name)) {
								player.closeInventory();
								// Spectator mode is set before the teleport, and nothing in this
								// handler restores the clicker's earlier game mode.
								player.setGameMode(GameMode.SPECTATOR);
								player.teleport(online);
								if (staff != null) {
									staff.sendMessage("test");
								}
							}
						}
					}
				}
			}
			// Entry 2, identical to entry 1 apart from the Items.2 keys. Entries 3 to 9 below
			// repeat the same pattern with their own numbers.
			if (e.getInventory().getName()
					.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportedPlayers.Name")))) {
				if (e.getCurrentItem().getType()
						.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.2.Type").toUpperCase()))) {
					if (main.getConfig().get("ReportGUI.Items.2.Spectatable").equals(true)) {
						for (Player online : Bukkit.getOnlinePlayers()) {
							if (online.hasPermission("Report.Staff")) {
								staff = online;
							}
							String name = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
							if (online.getName().equalsIgnoreCase(name)) {
								player.closeInventory();
								player.setGameMode(GameMode.SPECTATOR);
								player.teleport(online);
								if (staff != null) {
									staff.sendMessage("test");
								}
							}
						}
					}
				}
			}
			if (e.getInventory().getName()
					.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportedPlayers.Name")))) {
				if (e.getCurrentItem().getType()
						.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.3.Type").toUpperCase()))) {
					if (main.getConfig().get("ReportGUI.Items.3.Spectatable").equals(true)) {
						for (Player online : Bukkit.getOnlinePlayers()) {
							if (online.hasPermission("Report.Staff")) {
								staff = online;
							}
							String name = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
							if (online.getName().equalsIgnoreCase(name)) {
								player.closeInventory();
								player.setGameMode(GameMode.SPECTATOR);
								player.teleport(online);
								if (staff != null) {
									staff.sendMessage("test");
								}
							}
						}
					}
				}
			}
			if (e.getInventory().getName()
					.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportedPlayers.Name")))) {
				if (e.getCurrentItem().getType()
						.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.4.Type").toUpperCase()))) {
					if (main.getConfig().get("ReportGUI.Items.4.Spectatable").equals(true)) {
						for (Player online : Bukkit.getOnlinePlayers()) {
							if (online.hasPermission("Report.Staff")) {
								staff = online;
							}
							String name = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
							if (online.getName().equalsIgnoreCase(name)) {
								player.closeInventory();
								player.setGameMode(GameMode.SPECTATOR);
								player.teleport(online);
								if (staff != null) {
									staff.sendMessage("test");
								}
							}
						}
					}
				}
			}
			if (e.getInventory().getName()
					.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportedPlayers.Name")))) {
				if (e.getCurrentItem().getType()
						.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.5.Type").toUpperCase()))) {
					if (main.getConfig().get("ReportGUI.Items.5.Spectatable").equals(true)) {
						for (Player online : Bukkit.getOnlinePlayers()) {
							if (online.hasPermission("Report.Staff")) {
								staff = online;
							}
							String name = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
							if (online.getName().equalsIgnoreCase(name)) {
								player.closeInventory();
								player.setGameMode(GameMode.SPECTATOR);
								player.teleport(online);
								if (staff != null) {
									staff.sendMessage("test");
								}
							}
						}
					}
				}
			}
			if (e.getInventory().getName()
					.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportedPlayers.Name")))) {
				if (e.getCurrentItem().getType()
						.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.6.Type").toUpperCase()))) {
					if (main.getConfig().get("ReportGUI.Items.6.Spectatable").equals(true)) {
						for (Player online : Bukkit.getOnlinePlayers()) {
							if (online.hasPermission("Report.Staff")) {
								staff = online;
							}
							String name = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
							if (online.getName().equalsIgnoreCase(name)) {
								player.closeInventory();
								player.setGameMode(GameMode.SPECTATOR);
								player.teleport(online);
								if (staff != null) {
									staff.sendMessage("test");
								}
							}
						}
					}
				}
			}
			if (e.getInventory().getName()
					.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportedPlayers.Name")))) {
				if (e.getCurrentItem().getType()
						.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.7.Type").toUpperCase()))) {
					if (main.getConfig().get("ReportGUI.Items.7.Spectatable").equals(true)) {
						for (Player online : Bukkit.getOnlinePlayers()) {
							if (online.hasPermission("Report.Staff")) {
								staff = online;
							}
							String name = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
							if (online.getName().equalsIgnoreCase(name)) {
								player.closeInventory();
								player.setGameMode(GameMode.SPECTATOR);
								player.teleport(online);
								if (staff != null) {
									staff.sendMessage("test");
								}
							}
						}
					}
				}
			}
			if (e.getInventory().getName()
					.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportedPlayers.Name")))) {
				if (e.getCurrentItem().getType()
						.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.8.Type").toUpperCase()))) {
					if (main.getConfig().get("ReportGUI.Items.8.Spectatable").equals(true)) {
						for (Player online : Bukkit.getOnlinePlayers()) {
							if (online.hasPermission("Report.Staff")) {
								staff = online;
							}
							String name = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
							if (online.getName().equalsIgnoreCase(name)) {
								player.closeInventory();
								player.setGameMode(GameMode.SPECTATOR);
								player.teleport(online);
								if (staff != null) {
									staff.sendMessage("test");
								}
							}
						}
					}
				}
			}
			// Entry 9, the last. An item whose Type matches none of the nine entries cannot be
			// spectated.
			if (e.getInventory().getName()
					.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportedPlayers.Name")))) {
				if (e.getCurrentItem().getType()
						.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.9.Type").toUpperCase()))) {
					if (main.getConfig().get("ReportGUI.Items.9.Spectatable").equals(true)) {
						for (Player online : Bukkit.getOnlinePlayers()) {
							if (online.hasPermission("Report.Staff")) {
								staff = online;
							}
							String name = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
							if (online.getName().equalsIgnoreCase(name)) {
								player.closeInventory();
								player.setGameMode(GameMode.SPECTATOR);
								player.teleport(online);
								if (staff != null) {
									staff.sendMessage("test");
								}
							}
						}
					}
				}
			}
		}
		// Every click in either menu is cancelled, so no menu item can be taken out. Other
		// inventories are left alone.
		if (e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Name")))
				|| e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportedPlayers.Name")))) {
			// Cancelling happens after the clear and spectate steps. It does not end the handler,
			// so the report blocks below still run.
			e.setCancelled(true);
		}
		// Files a report against Main.target, which must be set before the report menu is
		// clicked. Each of entries 1 to 9 repeats this with its own Type, Reason and Spectatable
		// keys.
		if (e.getInventory().getName()
				.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Name")))) {
			// As in the spectate blocks, an unknown Type gives null and never matches. The entries
			// are not exclusive, so an item matching several Types files one report per match.
			// Each of those reports adds its own item and rewrites the same From and Reason keys,
			// so the last matching entry's reason is the one kept.
			if (e.getCurrentItem().getType()
					.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.1.Type").toUpperCase()))) {
				// The menu is closed before anything is recorded. Main.target must be non-null
				// here, because its name is read on the following lines.
				player.closeInventory();
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						main.getConfig().get("Report") + " §aYou have successfully reported §c" + Main.target.getName()));
				// Writes Players.<target>.<stamp>.From, and the next line writes Reason under the
				// same stamp section. Two reports against the same target within one second share
				// a stamp, so the later one replaces both values.
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".From", player.getName());
				// The reason is stored as written in the config, with its & codes untranslated.
				// Only the staff message translates them.
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".Reason", main.getConfig().getString("ReportGUI.Items.1.Reason"));
				// This line is reached only after the Type matched above, so getMaterial returns
				// the same non-null Material here.
				ItemStack im = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.1.Type").toUpperCase()));
				ItemMeta HackingMeta = im.getItemMeta();
				// The spectate blocks strip this name and compare it with online player names, so
				// changing its format changes what spectating can find.
				HackingMeta.setDisplayName("§4§l" + Main.target.getName());
				ArrayList<String> lores = new ArrayList<>();
				lores.add("§cFrom§f: " + player.getName());
				lores.add("§cReason§f: " + main.getConfig().getString("ReportGUI.Items.1.Reason"));
				// Uses the same stamp as the history key, so a lore line can be matched to its
				// history section.
				lores.add("§cTime/Date§f: " + format.format(now));
				// Spectatable is read again at spectate time rather than taken from this lore.
				// Editing the config later therefore changes whether old items can be spectated,
				// while their lore keeps the value from when they were made.
				if (main.getConfig().get("ReportGUI.Items.1.Spectatable").equals(true)) {
					lores.add("§cSpectatable§f: Yes");
					lores.add("§7Right click to spectate!");
				} else {
					lores.add("§cSpectatable§f: No");
				}
				HackingMeta.setLore(lores);
				im.setItemMeta(HackingMeta);
				// One item per report, whatever amount the material's default stack would give.
				im.setAmount(1);
				// Items are appended in click order. Within this handler, only the clear button
				// removes them.
				Main.items.add(im);
				// Only entry 1 does this. It adds a default at Players.<target>.<reason> with the
				// stamp as its value, and a reason containing dots nests deeper because the config
				// path separator is a dot.
				YamlHandler.getHistoryConfiguration().addDefault("Players." + Main.target.getName() + "." + main.getConfig().getString("ReportGUI.Items.1.Reason"), format.format(now));
				// The loop variable shadows the static field staff, so the field is neither read
				// nor changed here.
				for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
					// Reportstaff.see is a different node from Report.Staff, which the spectate
					// scan uses. A player holding only one of them gets only that path's message.
					if (staff.hasPermission("Reportstaff.see")) {
						// The reason is translated on its own and then again as part of the whole
						// message. The stored history copy keeps the raw & form.
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',
								main.getConfig().get("Report") + " §c" + player.getName() + " reported §4" + Main.target.getName() + "§c for " + ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.1.Reason"))));
					}
				}
			}
		}
		// Report entry 2, with the same steps as entry 1 except that it adds no history default.
		// Entries 3 to 9 follow the same pattern with their own keys.
		if (e.getInventory().getName()
				.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Name")))) {
			if (e.getCurrentItem().getType()
					.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.2.Type").toUpperCase()))) {
				player.closeInventory();
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						main.getConfig().get("Report") + " §aYou have successfully reported §c" + Main.target.getName()));
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".From", player.getName());
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".Reason", main.getConfig().getString("ReportGUI.Items.2.Reason"));
				ItemStack im = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.2.Type").toUpperCase()));
				ItemMeta HackingMeta = im.getItemMeta();
				HackingMeta.setDisplayName("§4§l" + Main.target.getName());
				ArrayList<String> lores = new ArrayList<>();
				// Entries 2 to 9 put §l after §f, so their colons and values render bold, unlike
				// entry 1.
				lores.add("§cFrom§f§l: " + player.getName());
				lores.add("§cReason§f§l: " + main.getConfig().getString("ReportGUI.Items.2.Reason"));
				lores.add("§cTime/Date§f§l: " + format.format(now));
				if (main.getConfig().get("ReportGUI.Items.2.Spectatable").equals(true)) {
					lores.add("§cSpectatable§f: Yes");
					lores.add("§7Right click to spectate!");
				} else {
					lores.add("§cSpectatable§f: No");
				}
				HackingMeta.setLore(lores);
				im.setItemMeta(HackingMeta);
				im.setAmount(1);
				Main.items.add(im);
				for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
					if (staff.hasPermission("Reportstaff.see")) {
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',
								main.getConfig().get("Report") + " §c" + player.getName() + " reported §4" + Main.target.getName() + "§c for " + ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.2.Reason"))));
					}
				}
			}
		}
		if (e.getInventory().getName()
				.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Name")))) {
			if (e.getCurrentItem().getType()
					.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.3.Type").toUpperCase()))) {
				player.closeInventory();
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						main.getConfig().get("Report") + " §aYou have successfully reported §c" + Main.target.getName()));
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".From", player.getName());
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".Reason", main.getConfig().getString("ReportGUI.Items.3.Reason"));
				ItemStack im = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.3.Type").toUpperCase()));
				ItemMeta HackingMeta = im.getItemMeta();
				HackingMeta.setDisplayName("§4§l" + Main.target.getName());
				ArrayList<String> lores = new ArrayList<>();
				lores.add("§cFrom§f§l: " + player.getName());
				lores.add("§cReason§f§l: " + main.getConfig().getString("ReportGUI.Items.3.Reason"));
				lores.add("§cTime/Date§f§l: " + format.format(now));
				if (main.getConfig().get("ReportGUI.Items.3.Spectatable").equals(true)) {
					lores.add("§cSpectatable§f: Yes");
					lores.add("§7Right click to spectate!");
				} else {
					lores.add("§cSpectatable§f: No");
				}
				HackingMeta.setLore(lores);
				im.setItemMeta(HackingMeta);
				im.setAmount(1);
				Main.items.add(im);
				for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
					if (staff.hasPermission("Reportstaff.see")) {
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',
								main.getConfig().get("Report") + " §c" + player.getName() + " reported §4" + Main.target.getName() + "§c for " + ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.3.Reason"))));
					}
				}
			}
		}
		if (e.getInventory().getName()
				.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Name")))) {
			if (e.getCurrentItem().getType()
					.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.4.Type").toUpperCase()))) {
				player.closeInventory();
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						main.getConfig().get("Report") + " §aYou have successfully reported §c" + Main.target.getName()));
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".From", player.getName());
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".Reason", main.getConfig().getString("ReportGUI.Items.4.Reason"));
				ItemStack im = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.4.Type").toUpperCase()));
				ItemMeta HackingMeta = im.getItemMeta();
				HackingMeta.setDisplayName("§4§l" + Main.target.getName());
				ArrayList<String> lores = new ArrayList<>();
				lores.add("§cFrom§f§l: " + player.getName());
				lores.add("§cReason§f§l: " + main.getConfig().getString("ReportGUI.Items.4.Reason"));
				lores.add("§cTime/Date§f§l: " + format.format(now));
				if (main.getConfig().get("ReportGUI.Items.4.Spectatable").equals(true)) {
					lores.add("§cSpectatable§f: Yes");
					lores.add("§7Right click to spectate!");
				} else {
					lores.add("§cSpectatable§f: No");
				}
				HackingMeta.setLore(lores);
				im.setItemMeta(HackingMeta);
				im.setAmount(1);
				Main.items.add(im);
				for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
					if (staff.hasPermission("Reportstaff.see")) {
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',
								main.getConfig().get("Report") + " §c" + player.getName() + " reported §4" + Main.target.getName() + "§c for " + ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.4.Reason"))));
					}
				}
			}
		}
		if (e.getInventory().getName()
				.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Name")))) {
			if (e.getCurrentItem().getType()
					.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.5.Type").toUpperCase()))) {
				player.closeInventory();
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						main.getConfig().get("Report") + " §aYou have successfully reported §c" + Main.target.getName()));
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".From", player.getName());
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".Reason", main.getConfig().getString("ReportGUI.Items.5.Reason"));
				ItemStack im = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.5.Type").toUpperCase()));
				ItemMeta HackingMeta = im.getItemMeta();
				HackingMeta.setDisplayName("§4§l" + Main.target.getName());
				ArrayList<String> lores = new ArrayList<>();
				lores.add("§cFrom§f§l: " + player.getName());
				lores.add("§cReason§f§l: " + main.getConfig().getString("ReportGUI.Items.5.Reason"));
				lores.add("§cTime/Date§f§l: " + format.format(now));
				if (main.getConfig().get("ReportGUI.Items.5.Spectatable").equals(true)) {
					lores.add("§cSpectatable§f: Yes");
					lores.add("§7Right click to spectate!");
				} else {
					lores.add("§cSpectatable§f: No");
				}
				HackingMeta.setLore(lores);
				im.setItemMeta(HackingMeta);
				im.setAmount(1);
				Main.items.add(im);
				for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
					if (staff.hasPermission("Reportstaff.see")) {
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',
								main.getConfig().get("Report") + " §c" + player.getName() + " reported §4" + Main.target.getName() + "§c for " + ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.5.Reason"))));
					}
				}
			}
		}
		if (e.getInventory().getName()
				.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Name")))) {
			if (e.getCurrentItem().getType()
					.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.6.Type").toUpperCase()))) {
				player.closeInventory();
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						main.getConfig().get("Report") + " §aYou have successfully reported §c" + Main.target.getName()));
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".From", player.getName());
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".Reason", main.getConfig().getString("ReportGUI.Items.6.Reason"));
				ItemStack im = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.6.Type").toUpperCase()));
				ItemMeta HackingMeta = im.getItemMeta();
				HackingMeta.setDisplayName("§4§l" + Main.target.getName());
				ArrayList<String> lores = new ArrayList<>();
				lores.add("§cFrom§f§l: " + player.getName());
				lores.add("§cReason§f§l: " + main.getConfig().getString("ReportGUI.Items.6.Reason"));
				lores.add("§cTime/Date§f§l: " + format.format(now));
				if (main.getConfig().get("ReportGUI.Items.6.Spectatable").equals(true)) {
					lores.add("§cSpectatable§f: Yes");
					lores.add("§7Right click to spectate!");
				} else {
					lores.add("§cSpectatable§f: No");
				}
				HackingMeta.setLore(lores);
				im.setItemMeta(HackingMeta);
				im.setAmount(1);
				Main.items.add(im);
				for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
					if (staff.hasPermission("Reportstaff.see")) {
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',
								main.getConfig().get("Report") + " §c" + player.getName() + " reported §4" + Main.target.getName() + "§c for " + ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.6.Reason"))));
					}
				}
			}
		}
		if (e.getInventory().getName()
				.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Name")))) {
			if (e.getCurrentItem().getType()
					.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.7.Type").toUpperCase()))) {
				player.closeInventory();
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						main.getConfig().get("Report") + " §aYou have successfully reported §c" + Main.target.getName()));
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".From", player.getName());
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".Reason", main.getConfig().getString("ReportGUI.Items.7.Reason"));
				ItemStack im = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.7.Type").toUpperCase()));
				ItemMeta HackingMeta = im.getItemMeta();
				HackingMeta.setDisplayName("§4§l" + Main.target.getName());
				ArrayList<String> lores = new ArrayList<>();
				lores.add("§cFrom§f§l: " + player.getName());
				lores.add("§cReason§f§l: " + main.getConfig().getString("ReportGUI.Items.7.Reason"));
				lores.add("§cTime/Date§f§l: " + format.format(now));
				if (main.getConfig().get("ReportGUI.Items.7.Spectatable").equals(true)) {
					lores.add("§cSpectatable§f: Yes");
					lores.add("§7Right click to spectate!");
				} else {
					lores.add("§cSpectatable§f: No");
				}
				HackingMeta.setLore(lores);
				im.setItemMeta(HackingMeta);
				im.setAmount(1);
				Main.items.add(im);
				for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
					if (staff.hasPermission("Reportstaff.see")) {
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',
								main.getConfig().get("Report") + " §c" + player.getName() + " reported §4" + Main.target.getName() + "§c for " + ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.7.Reason"))));
					}
				}
			}
		}
		if (e.getInventory().getName()
				.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Name")))) {
			if (e.getCurrentItem().getType()
					.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.8.Type").toUpperCase()))) {
				player.closeInventory();
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						main.getConfig().get("Report") + " §aYou have successfully reported §c" + Main.target.getName()));
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".From", player.getName());
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".Reason", main.getConfig().getString("ReportGUI.Items.8.Reason"));
				ItemStack im = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.8.Type").toUpperCase()));
				ItemMeta HackingMeta = im.getItemMeta();
				HackingMeta.setDisplayName("§4§l" + Main.target.getName());
				ArrayList<String> lores = new ArrayList<>();
				lores.add("§cFrom§f§l: " + player.getName());
				lores.add("§cReason§f§l: " + main.getConfig().getString("ReportGUI.Items.8.Reason"));
				lores.add("§cTime/Date§f§l: " + format.format(now));
				if (main.getConfig().get("ReportGUI.Items.8.Spectatable").equals(true)) {
					lores.add("§cSpectatable§f: Yes");
					lores.add("§7Right click to spectate!");
				} else {
					lores.add("§cSpectatable§f: No");
				}
				HackingMeta.setLore(lores);
				im.setItemMeta(HackingMeta);
				im.setAmount(1);
				Main.items.add(im);
				for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
					if (staff.hasPermission("Reportstaff.see")) {
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',
								main.getConfig().get("Report") + " §c" + player.getName() + " reported §4" + Main.target.getName() + "§c for " + ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.8.Reason"))));
					}
				}
			}
		}
		// Entry 9, the last. A click in this menu on an item that matches no entry's Type is
		// cancelled above but files nothing.
		if (e.getInventory().getName()
				.equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Name")))) {
			if (e.getCurrentItem().getType()
					.equals(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.9.Type").toUpperCase()))) {
				player.closeInventory();
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						main.getConfig().get("Report") + " §aYou have successfully reported §c" + Main.target.getName()));
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".From", player.getName());
				Main.historyConfig.set("Players." + Main.target.getName() + "." + format.format(now) + ".Reason", main.getConfig().getString("ReportGUI.Items.9.Reason"));
				ItemStack im = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.9.Type").toUpperCase()));
				ItemMeta HackingMeta = im.getItemMeta();
				HackingMeta.setDisplayName("§4§l" + Main.target.getName());
				ArrayList<String> lores = new ArrayList<>();
				lores.add("§cFrom§f§l: " + player.getName());
				lores.add("§cReason§f§l: " + main.getConfig().getString("ReportGUI.Items.9.Reason"));
				lores.add("§cTime/Date§f§l: " + format.format(now));
				if (main.getConfig().get("ReportGUI.Items.9.Spectatable").equals(true)) {
					lores.add("§cSpectatable§f: Yes");
					lores.add("§7Right click to spectate!");
				} else {
					lores.add("§cSpectatable§f: No");
				}
				HackingMeta.setLore(lores);
				im.setItemMeta(HackingMeta);
				im.setAmount(1);
				Main.items.add(im);
				for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
					if (staff.hasPermission("Reportstaff.see")) {
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',
								main.getConfig().get("Report") + " §c" + player.getName() + " reported §4" + Main.target.getName() + "§c for " + ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.9.Reason"))));
					}
				}
			}
		}
		// Reached by every click that passes the null guard, in any inventory and whether or not a
		// report was filed. Main.historyConfig is handed to saveYamlFile together with
		// Main.history on each such click.
		YamlHandler.saveYamlFile(Main.historyConfig, Main.history);
	}
}
