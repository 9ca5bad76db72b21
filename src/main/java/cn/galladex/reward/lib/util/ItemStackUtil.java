/*
 * Creates, gives, takes and (de)serializes items. Items are kept as Base64 text of Bukkit's object
 * stream so they can be stored as plain strings. The give and take helpers work on a clone with
 * the amount set, leaving the caller's stack unchanged. Button items are built from config strings
 * with & colour codes.
 */
package cn.galladex.reward.lib.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

/**
 * 物品工具
 *
 */
public class ItemStackUtil {

    /** 主手物品 */
    public static ItemStack getItemInMainHand(PlayerInventory playerInventory) {
        return playerInventory.getItemInMainHand();
    }

    /** 物品序列化为Base64文本 */
    public static String itemStackSerialize(ItemStack itemStack) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the stream before toByteArray runs flushes any buffered bytes, so the Base64
        // text holds the whole object.
        try (BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(out)) {
            dataOutput.writeObject(itemStack);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** Base64文本反序列化为物品 */
    public static ItemStack itemStackDeserialize(String data) {
        try (BukkitObjectInputStream dataInput = new BukkitObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)))) {
            return (ItemStack) dataInput.readObject();
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            return new ItemStack(Material.AIR);
        }
    }

    /** 给予物品 */
    public static void addItem(Player player, ItemStack itemStack) {
        // Gives the stack's own amount.
        addItem(player, itemStack, itemStack.getAmount());
    }

    /** 给予指定数量的物品 */
    public static void addItem(Player player, ItemStack itemStack, int amount) {
        // Cloned so the caller's stack keeps its own amount. For example, a held stack of 2 given
        // with amount 3 hands over 3, and the held stack stays at 2.
        ItemStack item = itemStack.clone();
        item.setAmount(amount);
        player.getInventory().addItem(item);
    }

    /** 给予指定数量的序列化物品 */
    public static void addItem(Player player, String itemStack, int amount) {
        addItem(player, itemStackDeserialize(itemStack), amount);
    }

    /** 移除物品 */
    public static boolean removeItem(Player player, ItemStack itemStack, int amount) {
        ItemStack item = itemStack.clone();
        item.setAmount(amount);
        // True only when the whole amount was removed. removeItem returns the amounts it could not
        // find, and it still removes whatever it did find.
        return player.getInventory().removeItem(item).isEmpty();
    }

    /** 材质 */
    public static Material getMaterial(String materialName, Material defaultMaterial) {
        // Needs the exact enum name, such as DIAMOND; an unknown name gives the default.
        Material material = Material.getMaterial(materialName);
        return material != null ? material : defaultMaterial;
    }

    /** 创建物品 */
    public static ItemStack getItemStack(String material, String displayName, List<String> loreList, boolean isEnchant, int customModelDataId) {
        ItemStack itemStack = new ItemStack(getMaterial(material, Material.STONE));
        ItemMeta itemMeta = getItemMeta(itemStack);
        itemMeta.setDisplayName(color(displayName));
        // Each lore line is coloured on its own, and an empty list leaves no lore.
        itemMeta.setLore(loreList.stream().map(ItemStackUtil::color).collect(Collectors.toList()));
        if (isEnchant) {
            // Adding Lure 1 with the level limit ignored gives the enchanted glint; hiding the
            // enchant leaves only the glow.
            itemMeta.addEnchant(Enchantment.LURE, 1, true);
            ItemMetaUtil.hideEnchant(itemMeta);
        }
        // Zero or less means no custom model, so a config value read as 0 changes nothing.
        if (customModelDataId > 0) {
            itemMeta.setCustomModelData(customModelDataId);
        }
        // getItemMeta returns a copy, so the meta must be set back on the stack for the changes to
        // show.
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    /** 物品属性 */
    public static ItemMeta getItemMeta(ItemStack itemStack) {
        return itemStack.getItemMeta();
    }

    private static String color(String str) {
        // Null passes through, so a missing name or lore line stays null.
        return str == null ? null : ChatColor.translateAlternateColorCodes('&', str);
    }
}
