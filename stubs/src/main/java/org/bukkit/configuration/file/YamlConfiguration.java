// Stand-in of the Bukkit API.
// YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.*;

public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions(this);

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration configuration = new YamlConfiguration();
        // Malformed YAML throws here, while Bukkit logs it and returns an empty configuration.
        Object data = new Yaml().load(reader);
        if (data instanceof Map) configuration.map.putAll(stringKeys((Map<?, ?>) data));
        return configuration;
    }

    private static Map<String, Object> stringKeys(Map<?, ?> data) {
        Map<String, Object> map = new LinkedHashMap<>();
        data.forEach((key, value) -> map.put(String.valueOf(key), value instanceof Map ? stringKeys((Map<?, ?>) value) : value));
        return map;
    }

    public YamlConfigurationOptions options() { return options; }

    public String saveToString() {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return (options.header() == null ? "" : "# " + options.header().replace("\n", "\n# ") + "\n") + new Yaml(dumperOptions).dump(map);
    }
}
