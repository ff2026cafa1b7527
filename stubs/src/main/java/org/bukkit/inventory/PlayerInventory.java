// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.inventory;

/**
 * The 36 storage slots of a player; slot 0 is the one in hand.
 */
public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super("Inventory", 36);
    }
}
