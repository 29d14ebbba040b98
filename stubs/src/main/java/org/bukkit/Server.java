// Stand-in for the Bukkit server: it holds the online players, the plug-in's commands and
// listeners, loads the plug-in from plugin.yml and logs what happens on it. Not the real server.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Player> online = new ArrayList<>();
	/** Like a server's console, it holds every permission node. */
	private final CommandSender console = new CommandSender("console") {
		@Override
		public boolean hasPermission(String node) {
			return true;
		}
	};
	private JavaPlugin plugin;

	/** A server whose plug-ins keep their data under folder/plugins; it becomes Bukkit's server. */
	public Server(File folder) {
		this.folder = folder;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				System.out.println(record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(System.out);
				}
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	/** Reads plugin.yml from the classpath, registers its commands, creates its main class and enables it. */
	public JavaPlugin load() throws Exception {
		Map<String, Object> description;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		File dataFolder = new File(folder, "plugins/" + description.get("name"));
		dataFolder.mkdirs();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString().toLowerCase(), new Command(name.toString()));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(dataFolder);
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		plugin.onDisable();
	}

	/** A player joins: online, in SURVIVAL, at a spot of their own. */
	public Player join(String name) {
		Player player = new Player(name, this, new double[] {online.size() * 16, 64, 0});
		online.add(player);
		return player;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Logger getLogger() {
		return logger;
	}

	public Inventory createInventory(Player holder, int size, String title) {
		return new Inventory(size, title);
	}

	public Player getPlayerExact(String name) {
		for (Player player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(online);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs a command line (without its '/') for the sender, as typed in chat or on the console. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		if (sender == console) {
			logger.info("console: " + line);
		}
		String[] words = line.trim().split(" +");
		Command command = getPluginCommand(words[0]);
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command");
			return false;
		}
		try {
			return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (Throwable t) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			logger.log(Level.SEVERE, "Exception while executing '" + line + "'", t);
			return true;
		}
	}
}
