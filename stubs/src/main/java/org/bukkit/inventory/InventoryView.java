// Stand-in for the Bukkit API (not the real server).
package org.bukkit.inventory;

public abstract class InventoryView {
    public abstract String getTitle();
}
