/*
 * Reads button definitions from a GUI file and places them as items. A button is a section with an
 * index list of slots plus material, name, lore and custom-model-data. Buttons under custom also
 * carry a command, which getCustomButton maps slot by slot so a click handler can look it up.
 */
package cn.galladex.reward.lib.inventory;

import cn.galladex.reward.lib.util.ItemStackUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * GUI按钮工具, 按钮在GUI文件中为 key.index(槽位列表)、material、name、lore、custom-model-data
 *
 */
public class HandyInventoryUtil {

    /** 自定义按钮 */
    public static Map<Integer, String> getCustomButton(FileConfiguration config, String key) {
        Map<Integer, String> map = new HashMap<>();
        ConfigurationSection section = config.getConfigurationSection(key);
        if (section != null) {
            for (String button : section.getKeys(false)) {
                // Each slot of each button maps to that button's command. A slot listed by two
                // buttons keeps the later one, and a button without a command maps to null.
                section.getIntegerList(button + ".index").forEach(index -> map.put(index, section.getString(button + ".command")));
            }
        }
        return map;
    }

    /** 槽位是否为该按钮的槽位 */
    public static boolean isIndex(int rawSlot, FileConfiguration config, String key) {
        // True only if the slot is in the key's index list; a missing key gives an empty list and
        // false.
        return config.getIntegerList(key + ".index").contains(rawSlot);
    }

    /** 放置按钮和全部自定义按钮(custom) */
    public static void setButtons(FileConfiguration config, Inventory inventory, String... keys) {
        for (String key : keys) {
            setButton(config, inventory, key);
        }
        ConfigurationSection custom = config.getConfigurationSection("custom");
        if (custom != null) {
            // Custom buttons are placed after the named keys, so they replace them where slots
            // overlap.
            custom.getKeys(false).forEach(key -> setButton(config, inventory, "custom." + key));
        }
    }

    private static void setButton(FileConfiguration config, Inventory inventory, String key) {
        List<String> lore = config.getStringList(key + ".lore");
        // An unknown material name falls back to stone, and a missing custom-model-data reads as
        // 0, which leaves the model unset.
        ItemStack button = ItemStackUtil.getItemStack(config.getString(key + ".material"), config.getString(key + ".name"), lore, false, config.getInt(key + ".custom-model-data"));
        config.getIntegerList(key + ".index").forEach(index -> inventory.setItem(index, button));
    }
}
