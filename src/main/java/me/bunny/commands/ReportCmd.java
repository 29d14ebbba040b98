/*
 * Handles the report command and builds the reason menu. A player with the Reportreport permission
 * names one online player, who becomes the shared Main.target and is appended to
 * Main.reportedtargets. reportMenu then opens a 9-slot inventory filled from the ReportGUI.Items.1
 * to 9 config entries, and calls YamlHandler.saveYamlFile on the history objects. Non-players, a
 * missing permission, a missing argument and an unknown or offline name each get a prefixed
 * message instead.
 */
package me.bunny.commands;

import me.bunny.reports.Main;
import me.bunny.reports.YamlHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ReportCmd implements CommandExecutor {
	
	
	/**
	 * This field is shared by all instances and read by the static reportMenu. It is set when a
	 * ReportCmd is constructed.
	 */
	private static Main main;
    public ReportCmd (Main main){ReportCmd.main = main;}

  
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    // Only players may send this, as the menu opens for the sender.
    if (!(sender instanceof Player)) {
    	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().get("Report") + " §cOnly players can use this command!"));
    	return true;
    }
    Player player = (Player) sender;
    
    

    /*-------------------------------------*/
    //Opens the report reason menu for an online target
	/*-------------------------------------*/
		
    	if(cmd.getName().equalsIgnoreCase("report")) {
    		// Checks run in order: permission, then argument count, then whether the name matches
    		// an online player. Each failure therefore reports only the first problem.
    		if(!player.hasPermission("Reportreport")) {
    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().get("Report") + " §cYou do not have permission to this command!"));
    		}else if(args.length == 0){	
    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().get("Report") + "§cPlease specify a player!"));
    		}else if(args.length == 1) {
    			// getPlayerExact needs the full name, not a prefix, and yields null when no online
    			// player has that name.
    			if(player.getServer().getPlayerExact(args[0]) == null) {
    				player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().get("Report") + " §cThe player you specified does not exist or is not online!"));
    			}else {
        			// When isOnline is false, no message is sent and no menu opens.
        			if(player.getServer().getPlayerExact(args[0]).isOnline()) {
        				// The target is kept in one static field shared by all senders, so each
        				// successful /report replaces the previous target. It is also appended to
        				// reportedtargets.
        				Main.target = Bukkit.getPlayer(args[0]);
        				Main.reportedtargets.add(Main.target);
						// The menu opens for the reporter, not for the target.
						ReportCmd.reportMenu(player);
        				}
        			}
    			}
    		}
    	// The method always returns true, so Bukkit never prints the command's usage text.
    	return true;
    	}
    

    
    /**
     * Builds and shows the reason menu for the given player. It reads the static main, so a
     * ReportCmd must have been constructed first.
     */
    public static void reportMenu(Player player) {
		// The inventory has no holder and nine slots (one row), matching the nine configurable
		// reason entries.
		Inventory report = Bukkit.getServer().createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Name")));
		// Entry N is shown only when its True/False value equals Boolean true, so a quoted string
		// such as 'true' leaves the slot empty.
		if(main.getConfig().get("ReportGUI.Items.1.True/False").equals(true)) {
			// The Type string is uppercased before lookup, so diamond_sword in the config resolves
			// to DIAMOND_SWORD.
			ItemStack one = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.1.Type").toUpperCase()));
			ItemMeta oneMeta = one.getItemMeta();
			// The Reason value becomes the display name, with & colour codes translated.
			oneMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.1.Reason")));
			one.setItemMeta(oneMeta);
			// Entry N goes to slot N-1: Items.1 fills slot 0 and Items.9 fills slot 8. The eight
			// blocks below repeat this pattern.
			report.setItem(0, one);
		}
		if(main.getConfig().get("ReportGUI.Items.2.True/False").equals(true)) {
			ItemStack two = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.2.Type").toUpperCase()));
			ItemMeta twoMeta = two.getItemMeta();
			twoMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.2.Reason")));
			two.setItemMeta(twoMeta);
			report.setItem(1, two);
			}
		if(main.getConfig().get("ReportGUI.Items.3.True/False").equals(true)) {
			ItemStack three = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.3.Type").toUpperCase()));
			ItemMeta threeMeta = three.getItemMeta();
			threeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.3.Reason")));
			three.setItemMeta(threeMeta);
			report.setItem(2, three);
			}
		if(main.getConfig().get("ReportGUI.Items.4.True/False").equals(true)) {
			ItemStack four = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.4.Type").toUpperCase()));
			ItemMeta fourMeta = four.getItemMeta();
			fourMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.4.Reason")));
			four.setItemMeta(fourMeta);
			report.setItem(3, four);
			}
		if(main.getConfig().get("ReportGUI.Items.5.True/False").equals(true)) {
			ItemStack five = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.5.Type").toUpperCase()));
			ItemMeta fiveMeta = five.getItemMeta();
			fiveMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.5.Reason")));
			five.setItemMeta(fiveMeta);
			report.setItem(4, five);
			}
		if(main.getConfig().get("ReportGUI.Items.6.True/False").equals(true)) {
			ItemStack six = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.6.Type").toUpperCase()));
			ItemMeta sixMeta = six.getItemMeta();
			sixMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.6.Reason")));
			six.setItemMeta(sixMeta);
			report.setItem(5, six);
			}
		if(main.getConfig().get("ReportGUI.Items.7.True/False").equals(true)) {
			ItemStack seven = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.7.Type").toUpperCase()));
			ItemMeta sevenMeta = seven.getItemMeta();
			sevenMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.7.Reason")));
			seven.setItemMeta(sevenMeta);
			report.setItem(6, seven);
			}
		if(main.getConfig().get("ReportGUI.Items.8.True/False").equals(true)) {
			ItemStack eight = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.8.Type").toUpperCase()));
			ItemMeta eightMeta = eight.getItemMeta();
			eightMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.8.Reason")));
			eight.setItemMeta(eightMeta);
			report.setItem(7, eight);
			}
		if(main.getConfig().get("ReportGUI.Items.9.True/False").equals(true)) {
			ItemStack nine = new ItemStack(Material.getMaterial(main.getConfig().getString("ReportGUI.Items.9.Type").toUpperCase()));
			ItemMeta nineMeta = nine.getItemMeta();
			nineMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportGUI.Items.9.Reason")));
			nine.setItemMeta(nineMeta);
			report.setItem(8, nine);
			}
		// This runs on every menu build, before the inventory opens, and passes Main.historyConfig
		// and Main.history to YamlHandler.saveYamlFile.
		YamlHandler.saveYamlFile(Main.historyConfig,Main.history);
		player.openInventory(report);
		}
	}
