// The stand-in server's console (not the real server): loads the plug-in from plugin.yml with its
// data folder in plugins/ under the current folder, then reads lines from standard input until
// "stop" or the end of input:
//   join NAME                      a player joins
//   perm NAME NODE                 grants NAME that permission node
//   NAME /COMMAND ARGS...          NAME types that command in chat
//   console /COMMAND ARGS...       the console runs that command
//   NAME click SLOT left|right     NAME clicks that slot of the inventory they have open (-999: outside it)
// What happens on the server (messages, log, menus, game modes, teleports) is printed, a line each.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ServerConsole {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] words = line.trim().split(" +");
			Player player = server.getPlayerExact(words[0]);
			CommandSender sender = words[0].equals("console") ? server.getConsoleSender() : player;
			if (words.length == 2 && words[0].equals("join")) {
				server.join(words[1]);
				System.out.println(words[1] + " joined");
			} else if (words.length == 3 && words[0].equals("perm") && server.getPlayerExact(words[1]) != null) {
				server.getPlayerExact(words[1]).addPermission(words[2]);
				System.out.println(words[1] + " has " + words[2]);
			} else if (sender != null && words.length > 1 && words[1].startsWith("/")) {
				server.dispatchCommand(sender, line.trim().substring(words[0].length()).trim().substring(1));
			} else if (player != null && words.length == 4 && words[1].equals("click") && player.getOpenInventory() != null
					&& words[2].matches("-999|\\d{1,4}") && Integer.parseInt(words[2]) < player.getOpenInventory().getSize()
					&& words[3].matches("left|right")) {
				InventoryClickEvent click = new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2]),
						ClickType.valueOf(words[3].toUpperCase()));
				server.getPluginManager().callEvent(click);
				if (click.isCancelled()) {
					System.out.println("cancelled");
				}
			} else if (!line.trim().isEmpty()) {
				System.out.println("Not understood (or no such player, or no inventory open): " + line);
			}
		}
		server.stop();
	}
}
