// Stand-in of the Bukkit API.
package org.bukkit.configuration;

import java.util.*;

/**
 * Declares only part of Bukkit's ConfigurationSection.
 */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
    boolean isSet(String path);
    Object get(String path);
    void set(String path, Object value);
    String getString(String path);
    String getString(String path, String def);
    int getInt(String path);
    boolean getBoolean(String path, boolean def);
    List<String> getStringList(String path);
    List<Integer> getIntegerList(String path);
    ConfigurationSection getConfigurationSection(String path);
}
