// Stand-in for the Bukkit API (not the real server).
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
