// Stand-in of the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.*;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private final ItemStack item;
    private final EquipmentSlot hand;
    private boolean cancelled;

    /**
     * Has no action, block or face, unlike Bukkit's constructor.
     */
    public PlayerInteractEvent(Player who, ItemStack item, EquipmentSlot hand) { super(who); this.item = item; this.hand = hand; }
    public ItemStack getItem() { return item; }
    public EquipmentSlot getHand() { return hand; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
