// Stand-in for Bukkit's YamlConfiguration: a configuration read from a YAML file. Not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
	/** The configuration in the file; a missing or empty file gives an empty one. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				Object data = new Yaml().load(in);
				if (data instanceof Map) {
					config.load((Map<?, ?>) data);
				}
			} catch (IOException | YAMLException e) {
				Bukkit.getServer().getLogger().log(Level.SEVERE, "Cannot load " + file, e);
			}
		}
		return config;
	}
}
