/*
 * Handles clicks in the redeem-code listing GUI. Configured custom buttons run their commands, and
 * the page buttons move within 1..pageCount. A click on any slot that maps to a code ID deletes
 * that code and redraws the current page. Button positions come from CODE_CONFIG.
 */
package cn.galladex.reward.listener.gui;

import cn.galladex.reward.constants.GuiTypeEnum;
import cn.galladex.reward.inventory.ViewActivationCodeGui;
import cn.galladex.reward.lib.core.StrUtil;
import cn.galladex.reward.lib.internal.PlayerSchedulerUtil;
import cn.galladex.reward.lib.inventory.HandyInventory;
import cn.galladex.reward.lib.inventory.HandyInventoryUtil;
import cn.galladex.reward.lib.inventory.IHandyClickEvent;
import cn.galladex.reward.service.ActivationCodeService;
import cn.galladex.reward.util.ConfigUtil;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * 查看兑换码GUI点击事件
 */
public class ViewActivationCodeClickEvent implements IHandyClickEvent {
    @Override
    public String guiType() {
        return GuiTypeEnum.VIEW_CODE.getType();
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void rawSlotClick(HandyInventory handyInventory, InventoryClickEvent event) {
        int rawSlot = event.getRawSlot();
        Integer pageNum = handyInventory.getPageNum();
        Integer pageCount = handyInventory.getPageCount();
        Map<Integer, Integer> map = handyInventory.getIntMap();
        Player player = handyInventory.getPlayer();

        // 自定义按钮点击
        Map<Integer, String> custom = HandyInventoryUtil.getCustomButton(ConfigUtil.CODE_CONFIG, "custom");
        // Custom buttons are checked before the page buttons and code slots, so a custom slot
        // never deletes a code.
        String command = custom.get(rawSlot);
        if (StrUtil.isNotEmpty(command)) {
            PlayerSchedulerUtil.performReplaceCommand(player, command);
            return;
        }

        // 上一页
        if (HandyInventoryUtil.isIndex(rawSlot, ConfigUtil.CODE_CONFIG, "previousPage")) {
            // Example: on page 1 of 4, previous does nothing; on page 2 it redraws page 1.
            if (pageNum > 1) {
                handyInventory.setPageNum(handyInventory.getPageNum() - 1);
                ViewActivationCodeGui.getInstance().setInventoryData(handyInventory);
            }
            return;
        }

        // 下一页
        if (HandyInventoryUtil.isIndex(rawSlot, ConfigUtil.CODE_CONFIG, "nextPage")) {
            // Example: on page 4 of 4, 4 + 1 > 4, so next does nothing.
            if (pageNum + 1 <= pageCount) {
                handyInventory.setPageNum(handyInventory.getPageNum() + 1);
                ViewActivationCodeGui.getInstance().setInventoryData(handyInventory);
            }
            return;
        }

        // The GUI's intMap maps slots to code IDs. Decoration and empty slots give null and are
        // ignored.
        Integer cdkId = map.get(event.getRawSlot());
        if (cdkId == null) {
            return;
        }
        // 删除
        ActivationCodeService.getInstance().deleteById(cdkId);
        // The redraw reuses the current page number after the deletion, so the listing no longer
        // shows the deleted code.
        ViewActivationCodeGui.getInstance().setInventoryData(handyInventory);
    }
}
