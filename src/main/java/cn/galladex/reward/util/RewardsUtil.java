/*
 * Builds the gift item shown to players, with lore expanded from language template lines. A line
 * containing "rewards" becomes one line per reward looked up by the gift's ids, and a line
 * containing "button" gets the finished message. The gift id is stored as a hidden enchantment
 * level. ConfigUtil.init must have run first, because the material settings are read from its
 * static field.
 */
package cn.galladex.reward.util;

import cn.galladex.reward.constants.RewardType;
import cn.galladex.reward.enter.GiftRewardsEnter;
import cn.galladex.reward.enter.PlayerRewardsEnter;
import cn.galladex.reward.lib.constants.BaseConstants;
import cn.galladex.reward.lib.core.CollUtil;
import cn.galladex.reward.lib.core.StrUtil;
import cn.galladex.reward.lib.util.BaseUtil;
import cn.galladex.reward.lib.util.ItemMetaUtil;
import cn.galladex.reward.lib.util.ItemStackUtil;
import cn.galladex.reward.service.PlayerRewardsService;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * 物品工具
 *
 */
public class RewardsUtil {
    /**
     * 创建礼物
     *
     * @param giftRewardsEnter giftRewardsEnter
     * @return 礼品
     */
    public static ItemStack createGiftItemStack(GiftRewardsEnter giftRewardsEnter) {
        // Falls back to CAKE when gift.material is not set.
        String material = ConfigUtil.MATERIAL_CONFIG.getString("gift.material", Material.CAKE.name());
        // 模型id
        int customModelDataId = ConfigUtil.MATERIAL_CONFIG.getInt("gift.custom-model-data");
        List<String> lores = BaseConstants.LANG_CONFIG.getStringList("gift.lore");
        List<String> loreList = new ArrayList<>();
        for (String lore : lores) {
            // The "rewards" check comes first, so a line containing both words is only expanded as
            // rewards and its ${button} stays as written.
            if (lore.contains("rewards")) {
                loreList.addAll(getReplaceLore(lore, giftRewardsEnter, "rewards"));
                continue;
            }
            if (lore.contains("button")) {
                loreList.addAll(getReplaceLore(lore, giftRewardsEnter, "button"));
                continue;
            }
            loreList.add(lore);
        }
        ItemStack itemStack = ItemStackUtil.getItemStack(material, giftRewardsEnter.getGiftName(), loreList, true, customModelDataId);
        ItemMeta itemMeta = ItemStackUtil.getItemMeta(itemStack);
        // Level restrictions are ignored (true), so a gift with id 57 gets LURE at level 57;
        // hideEnchant then keeps it out of the tooltip.
        itemMeta.addEnchant(Enchantment.LURE, giftRewardsEnter.getId(), true);
        ItemMetaUtil.hideEnchant(itemMeta);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    /**
     * 给lore 赋值
     *
     * @param lore             lore
     * @param giftRewardsEnter giftRewardsEnter
     * @param type             type
     * @return lore list
     */
    private static List<String> getReplaceLore(String lore, GiftRewardsEnter giftRewardsEnter, String type) {
        List<String> loreList = new ArrayList<>();
        if ("rewards".equals(type)) {
            // The gift's rewards string is turned into an id list and the matching rows are
            // fetched in one call.
            List<PlayerRewardsEnter> playerRewardsEnters = PlayerRewardsService.getInstance().selectByIds(StrUtil.strToIntList(giftRewardsEnter.getRewards()));
            if (CollUtil.isEmpty(playerRewardsEnters)) {
                // With no matching rewards, the template yields a single line that says there is
                // no reward.
                String newLore = lore.replace("${rewards}", BaseUtil.getLangMsg("noReward"));
                loreList.add(newLore);
                return loreList;
            }
            for (PlayerRewardsEnter item : playerRewardsEnters) {
                String typeName = RewardType.getTypeName(item.getType());
                String displayName = "";
                if ("itemStack".equals(item.getType())) {
                    ItemStack itemStack = ItemStackUtil.itemStackDeserialize(item.getItemStack());
                    // Serialized items without meta add no line at all.
                    if (null == itemStack.getItemMeta()) {
                        continue;
                    }
                    displayName = BaseUtil.getDisplayName(itemStack);
                }
                // Command and console rewards show their description, or else their type name, and
                // an unknown type gives an empty string instead of "null".
                if ("command".equals(item.getType()) || "console".equals(item.getType())) {
                    // 如果有描述就用描述
                    if (StrUtil.isEmpty(item.getDescription())) {
                        loreList.add(lore.replace("${rewards}", typeName == null ? "" : typeName));
                        continue;
                    }
                    loreList.add(lore.replace("${rewards}", item.getDescription()));
                    continue;
                }
                // For type name "Item", amount 3 and display name "Diamond", this gives "Item 3
                // Diamond". Other types leave the display name empty, so the result ends in a
                // space.
                String newLore = lore.replace("${rewards}", typeName + " " + item.getAmount() + " " + displayName);
                // 如果有描述就用描述
                loreList.add(StrUtil.isEmpty(item.getDescription()) ? newLore : item.getDescription());
            }
        }
        // Gives exactly one line with ${button} replaced by the gift.finish message.
        if ("button".equals(type)) {
            String newLore = lore.replace("${button}", BaseUtil.getLangMsg("gift.finish"));
            loreList.add(newLore);
        }
        return loreList;
    }

}
