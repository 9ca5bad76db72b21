// Stand-in of the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {
    String getDisplayName();
    void setDisplayName(String name);
    List<String> getLore();
    void setLore(List<String> lore);
    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
    int getEnchantLevel(Enchantment ench);
    void addItemFlags(ItemFlag... itemFlags);
    void setCustomModelData(Integer data);
    ItemMeta clone();
}
