package cn.galladex.reward.lib.constants;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * 公共常量
 *
 */
public class BaseConstants {
    /** config.yml */
    public static FileConfiguration CONFIG;

    /** 语言文件 */
    public static FileConfiguration LANG_CONFIG;
}
