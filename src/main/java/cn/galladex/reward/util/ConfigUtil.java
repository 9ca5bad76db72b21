/*
 * Loads the plugin's own config and language file, then four YAML files into shared static fields
 * that other code reads; those fields stay null until init runs.
 */
package cn.galladex.reward.util;

import cn.galladex.reward.lib.util.HandyConfigUtil;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * yml
 *
 */
public class ConfigUtil {

    public static FileConfiguration MATERIAL_CONFIG;

    public static FileConfiguration CDK_CONFIG;

    public static FileConfiguration REWARD_CONFIG;
    public static FileConfiguration CODE_CONFIG;

    /**
     * Main config and language come first, then the material, code, reward and code-GUI files each
     * replace their field, so calling init again reloads them.
     */
    public static void init() {
        // 初始化自定义配置
        HandyConfigUtil.loadConfig();
        // 初始化语言文件
        HandyConfigUtil.loadLangConfig(true);
        // 材质变更
        MATERIAL_CONFIG = HandyConfigUtil.load("material.yml");
        // 口令码
        CDK_CONFIG = HandyConfigUtil.load("cdk.yml");
        // 福利
        REWARD_CONFIG = HandyConfigUtil.load("gui/reward.yml");
        // 口令
        CODE_CONFIG = HandyConfigUtil.load("gui/code.yml");
    }


}
