// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class JavaPlugin {
	public String n;
	YamlConfiguration c;

	File f() { return new File("plugins/" + n + "/config.yml"); }
	public void onEnable() {}

	public void saveDefaultConfig() {
		try {
			f().getParentFile().mkdirs();
			if (!f().exists())
				Files.copy(getClass().getResourceAsStream("/config.yml"), f().toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Loads only the file, without Bukkit's defaults from the jar's config.yml.
	 */
	public YamlConfiguration getConfig() { return c != null ? c : (c = YamlConfiguration.loadConfiguration(f())); }
	public void saveConfig() throws IOException { getConfig().save(f()); }
}
