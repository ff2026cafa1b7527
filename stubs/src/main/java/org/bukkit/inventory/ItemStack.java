// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.inventory;

import java.util.Objects;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Equal when type, amount and meta are.
 */
public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        this.meta = type == Material.AIR ? null : new ItemMeta();
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }

    /**
     * A copy: changes reach the item through setItemMeta.
     */
    public ItemMeta getItemMeta() {
        return meta == null ? null : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        if (meta == null) return false;
        meta = itemMeta == null ? new ItemMeta() : itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = getItemMeta();
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack item && type == item.type && amount == item.amount && Objects.equals(meta, item.meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, meta);
    }

    /**
     * The text here is TYPE xAMOUNT followed by the name, lore and enchantment levels with colour
     * codes stripped, unlike Bukkit, whose toString gives ItemStack{TYPE x AMOUNT, meta}.
     */
    @Override
    public String toString() {
        String name = meta == null || meta.getDisplayName() == null ? "" : " \"" + ChatColor.stripColor(meta.getDisplayName()) + "\"";
        String lore = meta == null || !meta.hasLore() ? "" : " " + ChatColor.stripColor(meta.getLore().toString());
        String enchants = meta == null || meta.getEnchants().isEmpty() ? "" : meta.getEnchants().entrySet().stream()
                .map(entry -> entry.getKey().getKey().getKey() + " " + entry.getValue()).collect(Collectors.joining(", ", " {", "}"));
        return type + " x" + amount + name + lore + enchants;
    }
}
