// Stand-in for the server's inventories (not a Minecraft server): a chest with a title, or a player's own 36 slots.
package standin;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.inventory.*;

public class StandInInventory implements PlayerInventory {
    final String title;
    final ItemStack[] items;
    private final InventoryHolder holder;

    /**
     * Any size is accepted, though Bukkit wants chest sizes in multiples of 9.
     */
    StandInInventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() { return items.length; }
    public ItemStack getItem(int index) { return items[index]; }
    public void setItem(int index, ItemStack item) { items[index] = item == null ? null : item.clone(); }
    public ItemStack[] getContents() { return items.clone(); }
    public void clear() { Arrays.fill(items, null); }
    /**
     * Null for a player's own inventory, whose holder in Bukkit is the player.
     */
    public InventoryHolder getHolder() { return holder; }
    /** For a player's own inventory: slot 0 is the main hand. */
    public ItemStack getItemInMainHand() { return items[0] == null ? new ItemStack(Material.AIR, 0) : items[0]; }
    /**
     * Keeps the given stack, not a copy as setItem and Bukkit do.
     */
    public void setItemInMainHand(ItemStack item) { items[0] = item; }

    /** Fills similar stacks up to their size, then empty slots; what does not fit is returned. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            int rest = stacks[i].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < items.length && rest > 0; slot++) {
                    if (pass == 0 ? stacks[i].isSimilar(items[slot]) : items[slot] == null) {
                        if (items[slot] == null) {
                            items[slot] = stacks[i].clone();
                            items[slot].setAmount(0);
                        }
                        int put = Math.min(rest, stacks[i].getMaxStackSize() - items[slot].getAmount());
                        items[slot].setAmount(items[slot].getAmount() + put);
                        rest -= put;
                    }
                }
            }
            putLeft(left, i, stacks[i], rest);
        }
        return left;
    }

    /** Takes the amounts from similar stacks; what could not be taken is returned. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            int rest = stacks[i].getAmount();
            for (int slot = 0; slot < items.length && rest > 0; slot++) {
                if (stacks[i].isSimilar(items[slot])) {
                    int take = Math.min(rest, items[slot].getAmount());
                    items[slot].setAmount(items[slot].getAmount() - take);
                    rest -= take;
                    if (items[slot].getAmount() == 0) items[slot] = null;
                }
            }
            putLeft(left, i, stacks[i], rest);
        }
        return left;
    }

    private static void putLeft(Map<Integer, ItemStack> left, int index, ItemStack stack, int rest) {
        if (rest > 0) {
            ItemStack leftStack = stack.clone();
            leftStack.setAmount(rest);
            left.put(index, leftStack);
        }
    }
}
