/*
 * Opens a 54-slot staff menu for the rp command. Players with reports.staff.rp get an inventory
 * titled from ReportedPlayers.Name, holding an obsidian Clear Reports button in the last slot and
 * the stored items from Main.items. Non-players and players without the permission only get a
 * prefixed message.
 */
package me.bunny.commands;

import me.bunny.reports.Main;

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

public class RPCmd implements CommandExecutor  {


	/**
	 * This field is static so that the static ReportedPlayers method can read the config. It is
	 * null until the constructor runs, and each later construction replaces it.
	 */
	private static Main main;
    public RPCmd (Main main){RPCmd.main = main;}

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	if (!(sender instanceof Player)) {
    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().get("Report") + " §cOnly players can use this command!"));
    		return true;
    	}
    	Player player = (Player) sender;
    	if(cmd.getName().equalsIgnoreCase("rp")) {
    		if(player.hasPermission("reports.staff.rp")) {
    			ReportedPlayers(player);
    		}else{
    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().get("Report") + " §c§lYou do not have permission to this command!"));
    		}
    	}
    	return true;
    }
    
	public static void ReportedPlayers(Player player) {
		Inventory heads = Bukkit.getServer().createInventory(player,54, ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ReportedPlayers.Name")));
		ItemStack clear = new ItemStack(Material.OBSIDIAN);
		ItemMeta clearmeta = clear.getItemMeta();
		clearmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lClear Reports"));
		clear.setItemMeta(clearmeta);
		// This is set before filling, so the clear button keeps the last slot (index 53) and
		// replaces no report item. Items beyond the free slots are not added by addItem.
		heads.setItem(53, clear);
		
		// The loop starts at 1, so the entry at index 0 of Main.items is never placed. An empty or
		// one-entry list gives a menu with only the clear button.
		for(int i = 1; i < Main.items.size(); i++) {
			heads.addItem(Main.items.get(i));
		}
		
		player.openInventory(heads);
		
	}
    
	
	

}
