// Stand-in of the Bukkit API.
package org.bukkit.plugin;

import java.util.*;

public final class PluginDescriptionFile {
    private final Map<String, Object> map;

    public PluginDescriptionFile(java.io.Reader reader) { this.map = new org.yaml.snakeyaml.Yaml().load(reader); }
    /**
     * A missing name gives "null"; Bukkit rejects such a file.
     */
    public String getName() { return String.valueOf(map.get("name")); }
    public String getVersion() { return String.valueOf(map.get("version")); }
    public String getMain() { return String.valueOf(map.get("main")); }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() { return (Map<String, Map<String, Object>>) map.getOrDefault("commands", Collections.emptyMap()); }
}
