// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/**
 * What a player sees: an inventory on top of the player's own.
 */
public class InventoryView {
    private final Player player;
    private final Inventory top;
    private final String title;

    public InventoryView(Player player, Inventory top, String title) {
        this.player = player;
        this.top = top;
        this.title = title;
    }

    public Player getPlayer() { return player; }
    public Inventory getTopInventory() { return top; }
    public Inventory getBottomInventory() { return player.getInventory(); }
    public String getTitle() { return title; }
}
