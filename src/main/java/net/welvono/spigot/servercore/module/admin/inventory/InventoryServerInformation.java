/*
 * Builds a 27-slot menu titled in bold gold "Server Information", with a clock item that shows the
 * local host's name and address, framed by black glass panes. Callers construct it, call
 * initialize() to fill the slots, and then open it. handle() later cancels clicks on named items
 * while this menu's title is showing.
 */
package net.welvono.spigot.servercore.module.admin.inventory;

import java.net.Inet6Address;
import java.net.UnknownHostException;

import net.welvono.spigot.api.inventory.WelvoNoSpigotInventory;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilItem;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryServerInformation extends WelvoNoSpigotInventory {

    /**
     * The coloured title built here is the same string both listener checks compare against, so
     * changing it means changing those literals too.
     */
    public InventoryServerInformation() {
        super("" +
                ChatColor.GOLD+ChatColor.BOLD+"Server Information",
                27);
    }

    @Override
    public void initialize() {
        // Covers slots 0 through 9, which is the whole top row plus the first slot of the middle
        // row.
        for (int i=0;i<10;i++) {
            this.setItem(((WelvoNoSpigotUtilItem)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.BLACK_STAINED_GLASS_PANE, 1, "", null, null), i);
        }
        try {
            // getLocalHost is the static InetAddress method reached through the subclass, and its
            // toString joins the host name and address with a slash. If the lookup fails, the
            // trace is printed and no clock item is added.
            this.addItem(((WelvoNoSpigotUtilItem)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.CLOCK, 1,
                    "&6&lServer Credentials", new String[]{"&a&lAddress"+"&8&l» &7"+ (Inet6Address.getLocalHost().toString())}, null));
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // With 27 slots this fills slots 17 to 26, so slots 10 to 16 are the only ones not set to
        // panes.
        for (int i=17;i<getSize();i++) {
            this.setItem(((WelvoNoSpigotUtilItem)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.BLACK_STAINED_GLASS_PANE, 1, "", null, null), i);
        }
    }

    /**
     * Cancels the click only when every guard passes. The view title must equal getName(), and the
     * clicked item must exist, must not be air, and must carry meta with a display name.
     */
    public void handle(InventoryClickEvent event) {
        if (!event.getView().getTitle().equals(this.getName())) {
            return;
        }
        if (event.getCurrentItem() == null) {
            return;
        }
        if (event.getCurrentItem().getType() == Material.AIR) {
            return;
        }
        if (event.getCurrentItem().getItemMeta() == null) {
            return;
        }
        if (event.getCurrentItem().getItemMeta().getDisplayName() == null) {
            return;
        }
        event.setCancelled(true);
    }

}
