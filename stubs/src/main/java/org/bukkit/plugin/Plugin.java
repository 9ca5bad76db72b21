// Stand-in for the Bukkit API (not the real server).
package org.bukkit.plugin;

public interface Plugin {
    String getName();
    java.io.File getDataFolder();
    PluginDescriptionFile getDescription();
    org.bukkit.Server getServer();
    java.util.logging.Logger getLogger();
    boolean isEnabled();
    void onEnable();
    void onDisable();
}
