// Stands in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    private FileConfiguration config;

    public void onEnable() {
    }

    protected final ClassLoader getClassLoader() {
        return getClass().getClassLoader();
    }

    /**
     * Unlike Bukkit, this ignores any bundled config.yml defaults and reads only the data-folder
     * file.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            String name = new Yaml().<Map<String, String>>load(getClassLoader().getResourceAsStream("plugin.yml")).get("name");
            config = new FileConfiguration(new File("plugins/" + name + "/config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save();
    }
}
