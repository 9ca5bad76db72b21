/*
 * Handles clicks in the reward-selection GUI used while creating redeem codes or gifts. Each
 * player's unfinished drafts live in PluginConstants.CDK_MAP and GIFT_MAP, keyed by UUID. Clicking
 * a reward slot toggles that reward ID in whichever drafts exist and then redraws the page. The
 * step button closes the GUI and finalizes both drafts: codes are saved in bulk, the gift is saved
 * and handed over as an item, and each finished draft is removed from its map. Custom buttons run
 * configured commands, and page buttons move within 1..pageCount.
 */
package cn.galladex.reward.listener.gui;

import cn.galladex.reward.constants.GuiTypeEnum;
import cn.galladex.reward.constants.PluginConstants;
import cn.galladex.reward.enter.ActivationCodeEnter;
import cn.galladex.reward.enter.GiftRewardsEnter;
import cn.galladex.reward.inventory.CreateRewardsGui;
import cn.galladex.reward.lib.core.CollUtil;
import cn.galladex.reward.lib.core.StrUtil;
import cn.galladex.reward.lib.internal.PlayerSchedulerUtil;
import cn.galladex.reward.lib.inventory.HandyInventory;
import cn.galladex.reward.lib.inventory.HandyInventoryUtil;
import cn.galladex.reward.lib.inventory.IHandyClickEvent;
import cn.galladex.reward.lib.util.BaseUtil;
import cn.galladex.reward.lib.util.HandyConfigUtil;
import cn.galladex.reward.lib.util.ItemStackUtil;
import cn.galladex.reward.lib.util.MessageUtil;
import cn.galladex.reward.service.ActivationCodeService;
import cn.galladex.reward.service.GiftRewardsService;
import cn.galladex.reward.util.ConfigUtil;
import cn.galladex.reward.util.RewardsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * 创建奖励GUI点击事件
 */
public class CreateRewardsClickEvent implements IHandyClickEvent {
    @Override
    public String guiType() {
        return GuiTypeEnum.CREATE_REWARDS.getType();
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    /**
     * 占用槽位置点击事件
     *
     * @param handyInventory 自定义库存
     * @param event          InventoryClickEvent
     */
    @Override
    public void rawSlotClick(HandyInventory handyInventory, InventoryClickEvent event) {
        int rawSlot = event.getRawSlot();
        Integer pageNum = handyInventory.getPageNum();
        Integer pageCount = handyInventory.getPageCount();
        Player player = handyInventory.getPlayer();
        Map<Integer, Integer> map = handyInventory.getIntMap();

        // 自定义按钮点击
        Map<Integer, String> custom = HandyInventoryUtil.getCustomButton(ConfigUtil.REWARD_CONFIG, "custom");
        // Custom buttons are checked first, so a slot configured as a custom button takes
        // precedence over page, step and reward slots.
        String command = custom.get(rawSlot);
        if (StrUtil.isNotEmpty(command)) {
            PlayerSchedulerUtil.performReplaceCommand(player, command);
            return;
        }

        // 上一页
        if (HandyInventoryUtil.isIndex(rawSlot, ConfigUtil.REWARD_CONFIG, "previousPage")) {
            // On page 1 the previous-page button does nothing.
            if (pageNum > 1) {
                handyInventory.setPageNum(handyInventory.getPageNum() - 1);
                CreateRewardsGui.getInstance().setInventoryData(handyInventory);
            }
            return;
        }

        // 下一页
        if (HandyInventoryUtil.isIndex(rawSlot, ConfigUtil.REWARD_CONFIG, "nextPage")) {
            // Example: on page 3 of 3, 3 + 1 > 3, so the next-page button does nothing.
            if (pageNum + 1 <= pageCount) {
                handyInventory.setPageNum(handyInventory.getPageNum() + 1);
                CreateRewardsGui.getInstance().setInventoryData(handyInventory);
            }
            return;
        }
        // 下一步
        if (HandyInventoryUtil.isIndex(rawSlot, ConfigUtil.REWARD_CONFIG, "step")) {
            // Both finalizers run, so a player holding both a code draft and a gift draft gets
            // both completed. Each one returns early when its draft is absent.
            handyInventory.syncClose();
            cdkDone(player);
            giftDone(player);
            return;
        }
        // The GUI's intMap maps slots to reward IDs. Slots without a reward give null and are
        // ignored.
        Integer rewardId = map.get(rawSlot);
        if (rewardId == null) {
            return;
        }
        // 设置cdk对应奖励
        cdkReward(player, rewardId);
        // 设置礼包奖励
        giftReward(player, rewardId);
        // 刷新页面
        CreateRewardsGui.getInstance().setInventoryData(handyInventory);
    }

    private void giftDone(Player player) {
        GiftRewardsEnter giftRewardsEnter = PluginConstants.GIFT_MAP.get(player.getUniqueId());
        if (giftRewardsEnter == null) {
            return;
        }
        // 礼包入库
        int giftId = GiftRewardsService.getInstance().add(giftRewardsEnter);
        // The draft takes the ID returned by the insert before it is turned into an item.
        giftRewardsEnter.setId(giftId);

        // 背包添加礼包
        ItemStack itemStack = RewardsUtil.createGiftItemStack(giftRewardsEnter);
        ItemStackUtil.addItem(player, itemStack);

        MessageUtil.sendMessage(player, BaseUtil.getLangMsg("giftSucceedMsg"));
        // The draft is removed only after saving, giving the item and sending the message. A draft
        // still in the map means it was not completed.
        PluginConstants.GIFT_MAP.remove(player.getUniqueId());
    }

    private void cdkDone(Player player) {
        ActivationCodeEnter cdkEnter = PluginConstants.CDK_MAP.get(player.getUniqueId());
        if (cdkEnter == null) {
            return;
        }
        List<ActivationCodeEnter> cdkEnterList = new ArrayList<>();
        // createNumber copies are built. With a fixed code text every copy shares it; with an
        // empty one each copy gets its own random UUID. Example: createNumber 3 with an empty code
        // gives three distinct codes.
        for (int i = 0; i < cdkEnter.getCreateNumber(); i++) {
            ActivationCodeEnter cdk = new ActivationCodeEnter();
            cdk.setCdk(StrUtil.isEmpty(cdkEnter.getCdk()) ? UUID.randomUUID().toString() : cdkEnter.getCdk());
            cdk.setRewards(cdkEnter.getRewards());
            // New codes start with zero uses and take the limit, rewards, expiration and
            // permission from the draft.
            cdk.setUseNumber(0);
            cdk.setNumber(cdkEnter.getNumber());
            cdk.setCreateTime(new Date());
            cdk.setExpirationTime(cdkEnter.getExpirationTime());
            cdk.setPermission(cdkEnter.getPermission());
            cdkEnterList.add(cdk);
        }
        ActivationCodeService.getInstance().addAll(cdkEnterList);
        // Generated codes are written under "cdk" in cdk.yml, since the player never typed them. A
        // fixed code is echoed back in the message by replacing ${cdk}.
        if (StrUtil.isEmpty(cdkEnter.getCdk())) {
            // 设置配置文件 玩家自动创建的兑换码
            HandyConfigUtil.setPath(ConfigUtil.CDK_CONFIG, "cdk", cdkEnterList.stream().map(ActivationCodeEnter::getCdk).collect(Collectors.toList()), "cdk.yml");
            MessageUtil.sendMessage(player, BaseUtil.getLangMsg("finish"));
        } else {
            MessageUtil.sendMessage(player, BaseUtil.getLangMsg("createCdk").replace("${cdk}", cdkEnter.getCdk()));
        }
        PluginConstants.CDK_MAP.remove(player.getUniqueId());
    }

    /**
     * 设置cdk对应奖励
     *
     * @param player   玩家信息
     * @param rewardId 奖励ID
     */
    private void cdkReward(Player player, Integer rewardId) {
        ActivationCodeEnter cdkEnter = PluginConstants.CDK_MAP.get(player.getUniqueId());
        if (cdkEnter == null) {
            return;
        }
        // The click acts as a toggle. An empty reward string becomes the single ID, and otherwise
        // the ID is removed if present or appended if not. Example: [3, 5] clicked on 5 becomes
        // [3], and clicked on 7 becomes [3, 5, 7].
        if (StrUtil.isEmpty(cdkEnter.getRewards())) {
            cdkEnter.setRewards(String.valueOf(rewardId));
        } else {
            List<Integer> rewardIds = StrUtil.strToIntList(cdkEnter.getRewards());
            if (rewardIds.contains(rewardId)) {
                // rewardId is an Integer, so remove(Object) deletes the value. A primitive int
                // here would remove by index instead.
                rewardIds.remove(rewardId);
            } else {
                rewardIds.add(rewardId);
            }
            cdkEnter.setRewards(CollUtil.listToStr(rewardIds));
        }
    }

    /**
     * 设置礼包奖励
     *
     * @param player   玩家信息
     * @param rewardId 奖励ID
     */
    private void giftReward(Player player, Integer rewardId) {
        // Applies the same toggle as cdkReward, but to the gift draft, so one click updates both
        // drafts when both exist.
        GiftRewardsEnter giftRewardsEnter = PluginConstants.GIFT_MAP.get(player.getUniqueId());
        if (giftRewardsEnter == null) {
            return;
        }
        if (StrUtil.isEmpty(giftRewardsEnter.getRewards())) {
            giftRewardsEnter.setRewards(String.valueOf(rewardId));
        } else {
            List<Integer> rewardIds = StrUtil.strToIntList(giftRewardsEnter.getRewards());
            if (rewardIds.contains(rewardId)) {
                rewardIds.remove(rewardId);
            } else {
                rewardIds.add(rewardId);
            }
            giftRewardsEnter.setRewards(CollUtil.listToStr(rewardIds));
        }
    }
}
