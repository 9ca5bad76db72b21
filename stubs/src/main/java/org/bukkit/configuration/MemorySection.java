// Stand-in of the Bukkit API.
package org.bukkit.configuration;

import java.util.*;

/** Values by dotted path over nested maps. */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map;

    protected MemorySection(Map<String, Object> map) { this.map = map; }

    /** Only the keys of this level. */
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(map.keySet()); }

    public Object get(String path) {
        Object node = map;
        for (String key : path.split("\\.")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> node = map;
        for (int i = 0; i < keys.length - 1; i++) node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
        if (value == null) node.remove(keys[keys.length - 1]); else node.put(keys[keys.length - 1], value);
    }

    public boolean isSet(String path) { return get(path) != null; }
    public String getString(String path) { return getString(path, null); }
    public String getString(String path, String def) { return get(path) != null ? get(path).toString() : def; }
    public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean ? (Boolean) get(path) : def; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Every item becomes text, null as "null" and maps too, whereas Bukkit keeps only strings
        // and primitive wrappers.
        if (get(path) instanceof List) ((List<?>) get(path)).forEach(item -> list.add(String.valueOf(item)));
        return list;
    }

    public List<Integer> getIntegerList(String path) {
        List<Integer> list = new ArrayList<>();
        // Items such as 2.5 or "+5" are dropped and values past int range throw; Bukkit truncates,
        // parses or skips them.
        for (String item : getStringList(path)) if (item.matches("-?\\d+")) list.add(Integer.valueOf(item));
        return list;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof Map ? new MemorySection((Map<String, Object>) get(path)) : null; }
}
