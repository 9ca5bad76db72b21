/*
 * Redeems a gift item when a player interacts with it. The held item must be a single item of the
 * configured material (cake by default) with a display name, and on versions after 1.8 the event
 * must come from the main hand. The Lure enchantment level on the item carries the gift ID. The
 * item is removed first, then the gift record is loaded, deleted and its rewards granted, so each
 * gift item and record can be redeemed only once.
 */
package cn.galladex.reward.listener;

import cn.galladex.reward.enter.GiftRewardsEnter;
import cn.galladex.reward.lib.annotation.HandyListener;
import cn.galladex.reward.lib.constants.VersionCheckEnum;
import cn.galladex.reward.lib.core.StrUtil;
import cn.galladex.reward.lib.util.BaseUtil;
import cn.galladex.reward.lib.util.ItemStackUtil;
import cn.galladex.reward.lib.util.MessageUtil;
import cn.galladex.reward.reward.RewardStrategy;
import cn.galladex.reward.service.GiftRewardsService;
import cn.galladex.reward.service.PlayerRewardsService;
import cn.galladex.reward.util.ConfigUtil;

import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * 礼包兑换监听
 */
@HandyListener
public class GiftListener implements Listener {

    /**
     * 礼包使用
     *
     * @param event 玩家交互事件
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.isCancelled()) {
            return;
        }
        ItemStack item = event.getItem();
        // Cake is used when the config has no "gift.material" value. It is also the fallback
        // passed to getMaterial when the configured name is not resolved.
        Material material = Material.CAKE;
        String materialStr = ConfigUtil.MATERIAL_CONFIG.getString("gift.material");
        if (StrUtil.isNotEmpty(materialStr)) {
            material = ItemStackUtil.getMaterial(materialStr, Material.CAKE);
        }
        // Stacks of more than one item are ignored, so a gift counts only when held alone.
        // Removing item.getAmount() below therefore removes exactly one.
        if (item == null || item.getAmount() > 1 || !material.equals(item.getType()) || item.getItemMeta() == null || StrUtil.isEmpty(item.getItemMeta().getDisplayName())) {
            return;
        }

        // Bukkit fires this event once per hand on newer versions. Keeping only the main-hand
        // event stops one click from redeeming twice.
        if (VersionCheckEnum.getEnum().getVersionId() > VersionCheckEnum.V_1_8.getVersionId() && !EquipmentSlot.HAND.equals(event.getHand())) {
            return;
        }
        Player player = event.getPlayer();
        // 附魔等级即礼包ID
        ItemMeta itemMeta = item.getItemMeta();
        // getEnchantLevel returns 0 when the item lacks the enchantment, so 0 marks an item that
        // is not a gift.
        int giftId = itemMeta.getEnchantLevel(Enchantment.LURE);
        if (giftId == 0) {
            return;
        }
        // The item is taken from the inventory before the record is looked up or deleted. If the
        // removal fails, nothing is granted.
        if (!ItemStackUtil.removeItem(player, item, item.getAmount())) {
            return;
        }
        Optional<GiftRewardsEnter> giftRewardsEnterOptional = GiftRewardsService.getInstance().findById(giftId);
        if (!giftRewardsEnterOptional.isPresent()) {
            return;
        }
        // The record is deleted before rewards are granted, so the same gift ID cannot be found
        // and redeemed again.
        GiftRewardsEnter giftRewardsEnter = giftRewardsEnterOptional.get();
        // 清除礼包数据
        GiftRewardsService.getInstance().delById(giftId);
        // 添加礼包奖励
        RewardStrategy.getInstance().reward(player, PlayerRewardsService.getInstance().selectByIds(StrUtil.strToIntList(giftRewardsEnter.getRewards())));
        MessageUtil.sendMessage(player, BaseUtil.getLangMsg("useGift"));
    }
}
