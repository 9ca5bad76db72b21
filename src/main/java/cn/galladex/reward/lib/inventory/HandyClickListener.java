/*
 * Routes clicks in plugin GUIs to the handler registered for their GUI type. Clicks in any
 * inventory whose holder is a HandyInventory are cancelled first, so items cannot be taken out
 * even when no handler exists.
 */
package cn.galladex.reward.lib.inventory;

import cn.galladex.reward.lib.InitApi;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * 取消自定义GUI中的点击, 交给该GUI类型的点击处理
 *
 */
public class HandyClickListener implements Listener {
    /**
     * Keyed by GUI type, the same string that HandyInventory.getGuiType returns.
     */
    private final Map<String, IHandyClickEvent> clickEventMap;

    public HandyClickListener(Map<String, IHandyClickEvent> clickEventMap) {
        this.clickEventMap = clickEventMap;
    }

    /** 点击 */
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof HandyInventory)) {
            return;
        }
        // Cancelled before dispatch, because an async handler runs after this event has returned,
        // when cancelling would no longer have any effect.
        event.setCancelled(true);
        HandyInventory handyInventory = (HandyInventory) event.getInventory().getHolder();
        IHandyClickEvent clickEvent = clickEventMap.get(handyInventory.getGuiType());
        if (clickEvent == null) {
            return;
        }
        Runnable task = () -> clickEvent.rawSlotClick(handyInventory, event);
        // An async handler gets the event after the server has finished with it, so inventory
        // changes must go back to the main thread, for example through PlayerSchedulerUtil.
        if (clickEvent.isAsync()) {
            Bukkit.getScheduler().runTaskAsynchronously(InitApi.PLUGIN, task);
        } else {
            task.run();
        }
    }
}
