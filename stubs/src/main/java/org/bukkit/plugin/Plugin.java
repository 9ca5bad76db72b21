// Stand-in of the Bukkit API.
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
