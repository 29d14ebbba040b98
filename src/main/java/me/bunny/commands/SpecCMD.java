/*
 * Handles spec off. A player in spectator mode with the Reportspec.off permission has the console
 * run spawn with their name and is then set to survival. A wrong argument count or word gets a
 * usage message, non-spectators and players without the permission are refused, and non-players
 * are rejected before any of these checks.
 */
package me.bunny.commands;

import me.bunny.reports.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpecCMD implements CommandExecutor  {


    private static Main main;
    public SpecCMD (Main main){SpecCMD.main = main;}

    @SuppressWarnings("deprecation")
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
    	if (!(sender instanceof Player)) {
    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().get("Report") + " §cOnly players can use this command!"));
    		return true;
    	}
    	Player player = (Player) sender;
    	
		// The permission is checked before the arguments, so a player without it gets the refusal
		// even for a malformed call.
		if (cmd.getName().equalsIgnoreCase("spec")) {
			if(player.hasPermission("Reportspec.off")){
    				if (args.length == 1) {
    					// The word is matched ignoring case, so /spec OFF also works.
    					if (args[0].equalsIgnoreCase("off")) {
    						if (player.getGameMode().equals(GameMode.SPECTATOR)) {
    							player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().get("Report") + "§c Spectator Off | Teleporting to Spawn"));
    							// The console dispatches spawn with the player's name, so it runs
    							// with console rights and relies on a spawn command that accepts a
    							// player name. The game mode is changed only after this dispatch.
    							Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "spawn " + player.getName());
    							player.setGameMode(GameMode.SURVIVAL);
    							
    							} else {
    								player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().get("Report") + "§c You must be spectating to use this command!"));
    							}
    							} else {
    								player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().get("Report") + "§c Proper Usage /spec off"));
    							}
    					} else {
    						player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().get("Report") + "§c Proper Usage /spec off"));
    					}
					} else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().get("Report") + " §c§lYou do not have permission to this command!"));
					}
    	}
    	return true;
	}

}
