// Stand-in of the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.event.*;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();
    private final Inventory inventory;
    private final int rawSlot;
    private boolean cancelled;

    /**
     * Takes inventory and raw slot only, not Bukkit's view and click type.
     */
    public InventoryClickEvent(Inventory inventory, int rawSlot) { this.inventory = inventory; this.rawSlot = rawSlot; }
    public Inventory getInventory() { return inventory; }
    public int getRawSlot() { return rawSlot; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
    public HandlerList getHandlers() { return HANDLERS; }
}
