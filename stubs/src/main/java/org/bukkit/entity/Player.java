// Stand-in of the Bukkit API.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

/**
 * Declares only part of Bukkit's Player.
 */
public interface Player extends CommandSender, OfflinePlayer {
    String getDisplayName();
    PlayerInventory getInventory();
    InventoryView openInventory(Inventory inventory);
    void closeInventory();
    boolean performCommand(String command);
}
