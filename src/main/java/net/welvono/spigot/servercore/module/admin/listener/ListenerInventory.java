/*
 * Applies staff-mode restrictions to inventory clicks and item drops, using staff state from the
 * "util_data" helper. It also opens the server-information menu when an item with the matching
 * name is right-clicked in the air. Clicks in that menu are forwarded to the instance stored for
 * the clicking player in InventoryServerInformation.USERS.
 */
package net.welvono.spigot.servercore.module.admin.listener;

import net.welvono.spigot.api.event.WelvoNoSpigotListener;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.module.admin.inventory.InventoryServerInformation;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ListenerInventory extends WelvoNoSpigotListener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!((UtilData)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).isInStaffMode(event.getWhoClicked())) {
            return;
        }
        // Every click by a staff-mode player is cancelled before the title check, so handle() only
        // adds its own checks to an event that is already cancelled.
        event.setCancelled(true);
        // equalsIgnoreCase here is looser than the exact equals that handle() applies to the same
        // title.
        if (event.getView().getTitle().equalsIgnoreCase("" + ChatColor.GOLD + ChatColor.BOLD + "Server Information")) {
            ((InventoryServerInformation)InventoryServerInformation.USERS.get(event.getWhoClicked().getUniqueId())).handle(event);
        }
    }

    @EventHandler
    public void onItemDrop(PlayerDropItemEvent event) {
        if (!((UtilData)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).isInStaffMode(event.getPlayer())) {
            return;
        }
        event.setCancelled(true);
    }

    @EventHandler
    public void onItemAction(PlayerInteractEvent event) {
        // This handler does not check staff mode; any player right-clicking air with the named
        // item opens the menu.
        if (event.getAction() != Action.RIGHT_CLICK_AIR) {
            return;
        }
        if (event.getItem().getItemMeta() == null) {
            return;
        }
        if (event.getItem().getItemMeta().getDisplayName() == null) {
            return;
        }
        // The event is cancelled in advance and stays cancelled only if the display name matches
        // the menu title; otherwise it is released again below.
        event.setCancelled(true);
        if (event.getItem().getItemMeta().getDisplayName().equals("" +
                ChatColor.GOLD+ChatColor.BOLD+"Server Information")) {
            // A fresh menu is built for each use, and initialize() runs before openInventory so
            // the slots are filled when it is shown.
            InventoryServerInformation inventory = new InventoryServerInformation();
            inventory.initialize();
            InventoryServerInformation.openInventory(event.getPlayer(), inventory);
        } else {
            event.setCancelled(false);
        }
    }

}
