// Stands in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final File file;
    private Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, String> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    /**
     * Bukkit's FileConfiguration is abstract and has no File constructor, whereas this stub loads
     * the file itself.
     */
    public FileConfiguration(File file) {
        this.file = file;
        try {
            if (file.exists())
                values = new Yaml().load(String.join("\n", Files.readAllLines(file.toPath())));
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }
    }

    public Options options() {
        return new Options();
    }

    public void addDefault(String path, String value) {
        defaults.put(path, value);
    }

    public String getString(String path) {
        Object value = values;
        for (String key : path.split("\\."))
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value != null ? value.toString() : defaults.get(path);
    }

    // With copyDefaults, adds the defaults the file lacks, in nested sections
    public void save() {
        // Bukkit has only save(File) and save(String), whereas this writes back to the file given
        // to the constructor.
        if (copyDefaults)
            defaults.forEach((path, value) -> {
                Map<String, Object> section = values;
                String[] keys = path.split("\\.");
                for (int i = 0; i < keys.length - 1; i++)
                    section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
                section.putIfAbsent(keys[keys.length - 1], value);
            });
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), new Yaml(options).dump(values).getBytes("UTF-8"));
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }
    }

    public class Options {

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }
}
