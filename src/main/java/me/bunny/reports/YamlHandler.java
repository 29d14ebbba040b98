package me.bunny.reports;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Files in the plugin's data folder and the YAML configurations read from and saved to them.
 */
public class YamlHandler
{
    /**
     * The file of that name in the data folder, created empty (with the folder) where missing.
     */
    public static File createFile(String name)
    {
        File file = new File(Main.getInstance().getDataFolder(), name);
        if (!file.exists())
        {
            try
            {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return file;
    }
    
    public static FileConfiguration createYamlFile(File file)
    {
        return YamlConfiguration.loadConfiguration(file);
    }
    
    public static void saveYamlFile(FileConfiguration config, File file)
    {
        try
        {
            config.save(file);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * The history configuration that reports are written to.
     */
    public static FileConfiguration getHistoryConfiguration()
    {
        return Main.historyConfig;
    }
}
