// Stand-in of the Bukkit API.
package org.bukkit.enchantments;

public abstract class Enchantment {
    /**
     * Only LURE exists here.
     */
    public static final Enchantment LURE = new Enchantment("LURE") { };
    private final String name;

    protected Enchantment(String name) { this.name = name; }
    public String getName() { return name; }
}
