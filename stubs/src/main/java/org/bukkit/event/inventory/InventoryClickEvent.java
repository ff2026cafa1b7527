// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView view;
    private final Inventory clickedInventory;
    private final int slot;
    private final InventoryAction action;

    public InventoryClickEvent(InventoryView view, Inventory clickedInventory, int slot, InventoryAction action) {
        this.view = view;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.action = action;
    }

    public InventoryView getView() { return view; }
    public HumanEntity getWhoClicked() { return view.getPlayer(); }
    public Inventory getClickedInventory() { return clickedInventory; }
    public InventoryAction getAction() { return action; }

    /**
     * In Bukkit, a click outside the window (slot -999) gives null; here that slot indexes the
     * inventory's array directly.
     */
    public ItemStack getCurrentItem() {
        return clickedInventory.getItem(slot);
    }
}
