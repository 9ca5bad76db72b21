// Stand-in of the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration extends org.bukkit.configuration.MemorySection {
    protected final Map<String, Object> defaults = new LinkedHashMap<>();

    protected FileConfiguration() { super(new LinkedHashMap<>()); }
    /**
     * get never falls back to these, unlike Bukkit; only copyDefaults copies them in.
     */
    public void addDefault(String path, Object value) { defaults.put(path, value); }
    public abstract String saveToString();

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
