/*
 * Loads YAML configs from the plugin's data folder, first copying the bundled resource there when
 * the file is missing, and keeps config.yml and the language file in BaseConstants. loadConfig
 * must run before loadLangConfig, which reads the language key from it.
 */
package cn.galladex.reward.lib.util;

import cn.galladex.reward.lib.InitApi;
import cn.galladex.reward.lib.constants.BaseConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * 配置文件工具: 数据文件夹中没有时先复制插件自带的文件
 *
 */
public class HandyConfigUtil {

    /** 加载config.yml */
    public static FileConfiguration loadConfig() {
        BaseConstants.CONFIG = load("config.yml");
        return BaseConstants.CONFIG;
    }

    /** 加载config.yml中language指定的语言文件 languages/语言.yml: isSave时复制到数据文件夹(可修改)并从那里加载, 否则读插件自带的 */
    public static FileConfiguration loadLangConfig(boolean isSave) {
        // Defaults to zh_CN when config.yml has no language key.
        String path = "languages/" + BaseConstants.CONFIG.getString("language", "zh_CN") + ".yml";
        BaseConstants.LANG_CONFIG = isSave ? load(path)
                : YamlConfiguration.loadConfiguration(new InputStreamReader(InitApi.PLUGIN.getResource(path), StandardCharsets.UTF_8));
        return BaseConstants.LANG_CONFIG;
    }

    /** 加载数据文件夹中的配置文件 */
    public static FileConfiguration load(String path) {
        File file = new File(InitApi.PLUGIN.getDataFolder(), path);
        // The resource is copied only when the file is absent, so an existing file is loaded as it
        // is, and keys added to the bundled version do not reach it.
        if (!file.exists()) {
            InitApi.PLUGIN.saveResource(path, false);
        }
        return YamlConfiguration.loadConfiguration(file);
    }

    /** 设置值并保存 */
    public static void setPath(FileConfiguration config, String path, Object value, String filePath) {
        config.set(path, value);
        try {
            // Saves to filePath under the data folder, which should be where config was loaded
            // from. A failed save is only logged, and the value stays set in memory.
            config.save(new File(InitApi.PLUGIN.getDataFolder(), filePath));
        } catch (IOException e) {
            InitApi.PLUGIN.getLogger().warning("保存" + filePath + "失败: " + e.getMessage());
        }
    }
}
