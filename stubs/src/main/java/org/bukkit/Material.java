// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit;

public enum Material {
    AIR, STONE, COMPASS, CLOCK, EMERALD, REDSTONE, DIAMOND_SHOVEL,
    BLACK_STAINED_GLASS_PANE, WHITE_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, GREEN_STAINED_GLASS_PANE;

    /**
     * Null for a name that is no material.
     */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) return material;
        }
        return null;
    }
}
