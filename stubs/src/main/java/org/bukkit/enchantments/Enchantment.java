// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class Enchantment {
    private static final Map<String, Enchantment> BY_KEY = new HashMap<>();

    public static final Enchantment DIG_SPEED = new Enchantment(NamespacedKey.minecraft("efficiency"));

    private final NamespacedKey key;

    public Enchantment(NamespacedKey key) {
        this.key = key;
        BY_KEY.put(key.getKey(), this);
    }

    /**
     * Null for an unknown key.
     */
    public static Enchantment getByKey(NamespacedKey key) {
        return BY_KEY.get(key.getKey());
    }

    public NamespacedKey getKey() {
        return key;
    }
}
