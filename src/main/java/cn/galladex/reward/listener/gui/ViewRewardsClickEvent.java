/*
 * Handles clicks in the reward listing GUI. Configured custom buttons run their commands, and the
 * page buttons move within 1..pageCount. A click on a slot that maps to a reward ID deletes that
 * reward and redraws the current page. Button positions are read from REWARD_CONFIG, the same
 * section the reward-creation GUI reads.
 */
package cn.galladex.reward.listener.gui;

import cn.galladex.reward.constants.GuiTypeEnum;
import cn.galladex.reward.inventory.ViewRewardsGui;
import cn.galladex.reward.lib.core.StrUtil;
import cn.galladex.reward.lib.internal.PlayerSchedulerUtil;
import cn.galladex.reward.lib.inventory.HandyInventory;
import cn.galladex.reward.lib.inventory.HandyInventoryUtil;
import cn.galladex.reward.lib.inventory.IHandyClickEvent;
import cn.galladex.reward.service.PlayerRewardsService;
import cn.galladex.reward.util.ConfigUtil;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * 查看奖励GUI点击事件
 */
public class ViewRewardsClickEvent implements IHandyClickEvent {
    @Override
    public String guiType() {
        return GuiTypeEnum.VIEW_REWARDS.getType();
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
        Player player = handyInventory.getPlayer();
        Integer pageNum = handyInventory.getPageNum();
        Integer pageCount = handyInventory.getPageCount();
        Map<Integer, Integer> map = handyInventory.getIntMap();

        // 自定义按钮点击
        Map<Integer, String> custom = HandyInventoryUtil.getCustomButton(ConfigUtil.REWARD_CONFIG, "custom");
        // Custom buttons are checked before the page buttons and reward slots, so a custom slot
        // never deletes a reward.
        String command = custom.get(rawSlot);
        if (StrUtil.isNotEmpty(command)) {
            PlayerSchedulerUtil.performReplaceCommand(player, command);
            return;
        }

        // 上一页
        if (HandyInventoryUtil.isIndex(rawSlot, ConfigUtil.REWARD_CONFIG, "previousPage")) {
            // Example: on page 1 the previous-page button does nothing.
            if (pageNum > 1) {
                handyInventory.setPageNum(handyInventory.getPageNum() - 1);
                ViewRewardsGui.getInstance().setInventoryData(handyInventory);
            }
            return;
        }

        // 下一页
        if (HandyInventoryUtil.isIndex(rawSlot, ConfigUtil.REWARD_CONFIG, "nextPage")) {
            // Example: on page 2 of 2, 2 + 1 > 2, so next does nothing.
            if (pageNum + 1 <= pageCount) {
                handyInventory.setPageNum(handyInventory.getPageNum() + 1);
                ViewRewardsGui.getInstance().setInventoryData(handyInventory);
            }
            return;
        }

        // The GUI's intMap maps slots to reward IDs. Slots without a reward give null and are
        // ignored.
        Integer rewardId = map.get(event.getRawSlot());
        if (rewardId == null) {
            return;
        }
        // 删除
        PlayerRewardsService.getInstance().deleteById(rewardId);
        // The current page is redrawn after the deletion, so the removed reward disappears from
        // the list.
        ViewRewardsGui.getInstance().setInventoryData(handyInventory);
    }
}
