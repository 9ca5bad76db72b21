// Stand-in of the Bukkit API.
// Unlike the real class it is Serializable, which is how the stand-in Bukkit object streams write it.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps Object's equals, where Bukkit compares type, amount and meta.
 */
public class ItemStack implements Cloneable, java.io.Serializable {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    /**
     * Always 64, where Bukkit gives each material its own limit.
     */
    public int getMaxStackSize() { return 64; }
    public ItemMeta getItemMeta() { return meta != null ? meta.clone() : Material.AIR == type ? null : new standin.StandInItemMeta(); }
    public boolean setItemMeta(ItemMeta itemMeta) { this.meta = itemMeta == null ? null : itemMeta.clone(); return true; }
    public boolean isSimilar(ItemStack stack) { return stack != null && type == stack.type && Objects.equals(getItemMeta(), stack.getItemMeta()); }

    public ItemStack clone() {
        ItemStack stack = new ItemStack(type, amount);
        stack.setItemMeta(meta);
        return stack;
    }
}
