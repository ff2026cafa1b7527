// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.inventory;

import java.util.Arrays;

/**
 * Slots hold copies of the items put in; getItem hands out the held item itself.
 */
public class Inventory {
    private final String title;
    private final ItemStack[] items;

    public Inventory(String title, int size) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() { return title; }
    public int getSize() { return items.length; }

    /**
     * Null for an empty slot; an item whose amount fell to zero has left it.
     */
    public ItemStack getItem(int index) {
        if (items[index] != null && items[index].getAmount() <= 0) items[index] = null;
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : item.clone();
    }

    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) contents[i] = getItem(i);
        return contents;
    }

    public void setContents(ItemStack[] contents) {
        if (contents.length > items.length) throw new IllegalArgumentException("Too many items: " + contents.length);
        clear();
        for (int i = 0; i < contents.length; i++) setItem(i, contents[i]);
    }

    public ItemStack[] getStorageContents() {
        return getContents();
    }

    /**
     * Puts each item in the first empty slot; what finds no slot is left out.
     */
    public void addItem(ItemStack... add) {
        for (ItemStack item : add) {
            for (int i = 0; i < items.length; i++) {
                if (getItem(i) == null) {
                    setItem(i, item);
                    break;
                }
            }
        }
    }

    public void clear() {
        Arrays.fill(items, null);
    }
}
