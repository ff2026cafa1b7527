// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

public class Enchantment {
    public static final Enchantment DIG_SPEED = new Enchantment(NamespacedKey.minecraft("efficiency"));

    private final NamespacedKey key;

    public Enchantment(NamespacedKey key) {
        this.key = key;
    }

    public NamespacedKey getKey() {
        return key;
    }
}
