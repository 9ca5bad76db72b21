/*
 * Hides enchantments from an item's tooltip; ItemStackUtil uses this so the glint from a hidden
 * enchant shows without its text.
 */
package cn.galladex.reward.lib.util;

import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * 物品属性工具
 *
 */
public class ItemMetaUtil {

    /** 隐藏附魔 */
    public static void hideEnchant(ItemMeta itemMeta) {
        itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
    }
}
