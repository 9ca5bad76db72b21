/*
 * Small lookups shared across the plugin: language messages, online players by name, and item
 * display names.
 */
package cn.galladex.reward.lib.util;

import cn.galladex.reward.lib.constants.BaseConstants;
import cn.galladex.reward.lib.core.StrUtil;

import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * 基础工具
 *
 */
public class BaseUtil {

    /** 语言文件消息 */
    public static String getLangMsg(String key) {
        return getLangMsg(key, null);
    }

    /** 语言文件消息 */
    public static String getLangMsg(String key, String defaultMsg) {
        // Before the language file is loaded, LANG_CONFIG is null and the default is returned.
        // With the one-argument form, a missing key yields null.
        return BaseConstants.LANG_CONFIG == null ? defaultMsg : BaseConstants.LANG_CONFIG.getString(key, defaultMsg);
    }

    /** 在线玩家 */
    public static Optional<Player> getOnlinePlayer(String playerName) {
        // Matches the whole name only, never a prefix; the result is empty when that player is
        // offline.
        return Optional.ofNullable(Bukkit.getPlayerExact(playerName));
    }

    /** 物品名称, 没有自定义名称时为材质名 */
    public static String getDisplayName(ItemStack itemStack) {
        ItemMeta itemMeta = itemStack.getItemMeta();
        // Falls back to the material's enum name, such as DIAMOND, when there is no meta or the
        // custom name is empty.
        return itemMeta != null && StrUtil.isNotEmpty(itemMeta.getDisplayName()) ? itemMeta.getDisplayName() : itemStack.getType().name();
    }
}
