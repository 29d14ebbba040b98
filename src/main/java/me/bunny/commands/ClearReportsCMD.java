/*
 * Handles the clearreports command. A sender with the Reportreportsclear permission empties the
 * shared Main.items list and reseeds it; anyone else gets a refusal prefixed with the configured
 * Report text.
 */
package me.bunny.commands;

import me.bunny.reports.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ClearReportsCMD implements CommandExecutor {
    private static Main main;
    public ClearReportsCMD (Main main){ClearReportsCMD.main = main;}

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	// Any sender can run this, the console included.
	CommandSender player = sender;
	if (cmd.getName().equalsIgnoreCase("clearreports")) { 
		if (player.hasPermission("Reportreportsclear")) {
			Main.items.clear();
			// STARTIGNORE is added twice, so the list holds two entries after clearing. The RPCmd
			// menu skips only index 0 when listing, so index 1 is still placed.
			Main.items.add(Main.STARTIGNORE);
			Main.items.add(Main.STARTIGNORE);
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().get("Report") + " §cYou have succesfully cleared reports!"));
                    
		} else {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().get("Report") + " §cYou do not have permission to this command!"));
		}
	}
	return true;

	}
    }
