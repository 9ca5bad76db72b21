package cn.galladex.reward.lib.inventory;

import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * 某类GUI的点击处理
 *
 */
public interface IHandyClickEvent {

    /** 处理的GUI类型 */
    String guiType();

    /** 是否在主线程外执行 */
    boolean isAsync();

    /** 点击 */
    void rawSlotClick(HandyInventory handyInventory, InventoryClickEvent event);
}
