// Stand-in for the server's item meta (not a Minecraft server): name, lore, enchantments, flags and model data.
package standin;

import java.util.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInItemMeta implements ItemMeta, java.io.Serializable {
    private String displayName;
    private List<String> lore;
    private Map<String, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private Integer customModelData;

    public String getDisplayName() { return displayName == null ? "" : displayName; }
    public void setDisplayName(String name) { this.displayName = name; }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
    /**
     * The restriction flag is ignored; Bukkit refuses out-of-range levels unless it is true.
     */
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) { return !Integer.valueOf(level).equals(enchants.put(ench.getName(), level)); }
    public int getEnchantLevel(Enchantment ench) { return enchants.getOrDefault(ench.getName(), 0); }
    public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(Arrays.asList(itemFlags)); }
    public void setCustomModelData(Integer data) { this.customModelData = data; }

    public StandInItemMeta clone() {
        StandInItemMeta meta = new StandInItemMeta();
        meta.displayName = displayName;
        meta.setLore(lore);
        meta.enchants = new LinkedHashMap<>(enchants);
        meta.flags = EnumSet.copyOf(flags);
        meta.customModelData = customModelData;
        return meta;
    }

    /** What the console's show and inv print. */
    public String toString() {
        return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null || lore.isEmpty() ? "" : " lore=" + lore)
                + (enchants.isEmpty() ? "" : " enchants=" + enchants) + (flags.isEmpty() ? "" : " flags=" + flags)
                + (customModelData == null ? "" : " model=" + customModelData);
    }

    /**
     * Metas with the same enchantments added in another order print differently and so are
     * unequal, unlike Bukkit.
     */
    public boolean equals(Object o) { return o instanceof StandInItemMeta && toString().equals(o.toString()); }
    public int hashCode() { return toString().hashCode(); }
}
