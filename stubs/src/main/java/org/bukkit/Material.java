// Stand-in of the Bukkit API.
package org.bukkit;

public enum Material {
    /**
     * Only nine materials, far fewer than Bukkit's.
     */
    AIR, ARROW, BOOK, CAKE, DIAMOND, EMERALD, NAME_TAG, PAPER, STONE;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) return material;
        }
        return null;
    }
}
