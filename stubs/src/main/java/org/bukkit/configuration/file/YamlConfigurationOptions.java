// Stand-in of the Bukkit API.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    private final YamlConfiguration configuration;
    private String header;

    protected YamlConfigurationOptions(YamlConfiguration configuration) { this.configuration = configuration; }
    public String header() { return header; }
    public YamlConfigurationOptions header(String value) { this.header = value; return this; }

    /** True copies the defaults that are not set into the values. */
    public YamlConfigurationOptions copyDefaults(boolean value) {
        if (value) configuration.defaults.forEach((path, def) -> { if (!configuration.isSet(path)) configuration.set(path, def); });
        return this;
    }
}
