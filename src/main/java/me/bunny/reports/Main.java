/*
 * Bukkit plugin entry point that wires up the report plugin and holds its shared state in public
 * static fields. On enable it registers an inventory-click listener and four command executors,
 * each handed this plugin instance, records itself for getInstance, seeds the items list, prepares
 * history.yml through YamlHandler, and writes default settings to config.yml only when that file
 * does not exist yet. Disabling only logs a message.
 */
package me.bunny.reports;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.bunny.commands.ClearReportsCMD;
import me.bunny.commands.RPCmd;
import me.bunny.commands.ReportCmd;
import me.bunny.commands.SpecCMD;
import me.bunny.listeners.InvClickListener;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    /**
     * Starts null; nothing in this class assigns it.
     */
    public static Inventory heads;
    public static ArrayList<ItemStack[]> Hacking = new ArrayList<>();
    public static ItemStack Hacking1 = new ItemStack(Material.DIAMOND_SWORD);
    public static ItemStack Spamming = new ItemStack(Material.SUGAR);
    public static ItemStack Scamming = new ItemStack(Material.CACTUS);
    public static ItemStack Swearing = new ItemStack(Material.STICK);
    public static ItemStack Disrespect = new ItemStack(Material.FIREBALL);
    public static ItemStack DDOS = new ItemStack(Material.ENDER_PEARL);
    /**
     * An AIR stack used only as filler: onEnable adds it twice to items.
     */
    public static ItemStack STARTIGNORE = new ItemStack(Material.AIR);
    public static HashMap<String, ItemStack[]> contents = new HashMap<>();
    public static ArrayList<Player> reported = new ArrayList<>();
    /**
     * A single slot shared by every player on the server, null until something sets it.
     */
    public static Player target = null;
    /**
     * Set in onEnable after the listener and executors are built, so getInstance returns null
     * before enabling; those constructors get the instance passed directly instead.
     */
    private static Main plugin;
    public static ArrayList<Player> reportedal = new ArrayList<>();
    /**
     * After onEnable this list begins with the two STARTIGNORE entries, so any real items start at
     * index 2.
     */
    public static ArrayList<ItemStack> items = new ArrayList<>();
    public static ArrayList<ItemStack> playershead = new ArrayList<>();
    public static ArrayList<Player> reportedtargets = new ArrayList<>();
    /**
     * Not read or written anywhere in this class.
     */
    protected static YamlConfiguration historyYml = new YamlConfiguration();
    public static FileConfiguration historyConfig;
    public static File history;
    
    public void onEnable()
    {
        // Every handler receives this instance in its constructor, so none of them depends on the
        // static plugin field being set yet.
        Bukkit.getServer().getPluginManager().registerEvents(new InvClickListener(this), this);
        getCommand("clearreports").setExecutor(new ClearReportsCMD(this));
        getCommand("report").setExecutor(new ReportCmd(this));
        getCommand("rp").setExecutor(new RPCmd(this));
        getCommand("spec").setExecutor(new SpecCMD(this));
        plugin = this;
        Bukkit.getServer().getLogger().info("Report Enabled!");
        items.add(STARTIGNORE);
        items.add(STARTIGNORE);
        // Only the existence of config.yml is checked here; the file itself is not read.
        File file = new File(getDataFolder(), "config.yml");
        // YamlHandler builds the history file and its configuration, and the configuration is
        // saved back to that file on every enable, before config.yml is considered.
        history = YamlHandler.createFile("history.yml");
        historyConfig = YamlHandler.createYamlFile(history);
        YamlHandler.saveYamlFile(historyConfig, history);
        // Defaults are added only on first run, so an existing config.yml never gets keys that are
        // added to this list later.
        if (!file.exists())
        {
            getConfig().addDefault("Report", "&6&lReport &8>");
            getConfig().addDefault("ReportedPlayers.Name", "&bReported Players");
            getConfig().addDefault("ReportGUI.Name", "&bReports");
            // Nine numbered item sections follow, 1 through 9, each with the same four keys: empty
            // Type and Reason strings and false for True/False and Spectatable.
            getConfig().addDefault("ReportGUI.Items.1.Type", "");
            getConfig().addDefault("ReportGUI.Items.1.Reason", "");
            getConfig().addDefault("ReportGUI.Items.1.True/False", Boolean.valueOf(false));
            getConfig().addDefault("ReportGUI.Items.1.Spectatable", Boolean.valueOf(false));


            getConfig().addDefault("ReportGUI.Items.2.Type", "");
            getConfig().addDefault("ReportGUI.Items.2.Reason", "");
            getConfig().addDefault("ReportGUI.Items.2.True/False", Boolean.valueOf(false));
            getConfig().addDefault("ReportGUI.Items.2.Spectatable", Boolean.valueOf(false));

            getConfig().addDefault("ReportGUI.Items.3.Type", "");
            getConfig().addDefault("ReportGUI.Items.3.Reason", "");
            getConfig().addDefault("ReportGUI.Items.3.True/False", Boolean.valueOf(false));
            getConfig().addDefault("ReportGUI.Items.3.Spectatable", Boolean.valueOf(false));

            getConfig().addDefault("ReportGUI.Items.4.Type", "");
            getConfig().addDefault("ReportGUI.Items.4.Reason", "");
            getConfig().addDefault("ReportGUI.Items.4.True/False", Boolean.valueOf(false));
            getConfig().addDefault("ReportGUI.Items.4.Spectatable", Boolean.valueOf(false));

            getConfig().addDefault("ReportGUI.Items.5.Type", "");
            getConfig().addDefault("ReportGUI.Items.5.Reason", "");
            getConfig().addDefault("ReportGUI.Items.5.True/False", Boolean.valueOf(false));
            getConfig().addDefault("ReportGUI.Items.5.Spectatable", Boolean.valueOf(false));

            getConfig().addDefault("ReportGUI.Items.6.Type", "");
            getConfig().addDefault("ReportGUI.Items.6.Reason", "");
            getConfig().addDefault("ReportGUI.Items.6.True/False", Boolean.valueOf(false));
            getConfig().addDefault("ReportGUI.Items.6.Spectatable", Boolean.valueOf(false));

            getConfig().addDefault("ReportGUI.Items.7.Type", "");
            getConfig().addDefault("ReportGUI.Items.7.Reason", "");
            getConfig().addDefault("ReportGUI.Items.7.True/False", Boolean.valueOf(false));
            getConfig().addDefault("ReportGUI.Items.7.Spectatable", Boolean.valueOf(false));

            getConfig().addDefault("ReportGUI.Items.8.Type", "");
            getConfig().addDefault("ReportGUI.Items.8.Reason", "");
            getConfig().addDefault("ReportGUI.Items.8.True/False", Boolean.valueOf(false));
            getConfig().addDefault("ReportGUI.Items.8.Spectatable", Boolean.valueOf(false));

            getConfig().addDefault("ReportGUI.Items.9.Type", "");
            getConfig().addDefault("ReportGUI.Items.9.Reason", "");
            getConfig().addDefault("ReportGUI.Items.9.True/False", Boolean.valueOf(false));
            getConfig().addDefault("ReportGUI.Items.9.Spectatable", Boolean.valueOf(false));

            // Without copyDefaults(true), saveConfig would not write the defaults added above, and
            // the new config.yml would be left without them.
            getConfig().options().copyDefaults(true);
            saveConfig();
        }
    }
    
    /**
     * Only logs; the static lists, maps and target are not cleared here.
     */
    public void onDisable()
    {
        Bukkit.getServer().getLogger().info("Report Disabled!");
    }
    
    /**
     * Returns null until onEnable has run.
     */
    public static Main getInstance()
    {
        return plugin;
    }
}
