/*
 * Sends inventory clicks to the clicking player's shop object, chosen by the open view's title,
 * and passes inventory closes to the player's entry in the user data. The shop object is fetched
 * from InventoryShop.USERS by the player's UUID. A main shop title goes to handle, a title
 * starting with the page prefix goes to handlePurchases, and the transaction title goes to
 * handleTransaction; any other title is left alone.
 */
package net.welvono.spigot.servercore.module.economy.listener;

import net.welvono.spigot.api.event.WelvoNoSpigotListener;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.module.economy.inventory.InventoryShop;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class ListenerInventory extends WelvoNoSpigotListener
{
  /******************************************************
   *                  -- HANDLERS --
   ******************************************************/

  @EventHandler
  public void onInventoryClick(InventoryClickEvent event)
  {
    // Guards the string calls below, so a view without a title is ignored.
    if (event.getView().getTitle() == null) return;

    // Titles are matched with their colour codes, so a title changed in the shop must be changed
    // here too. Pages are matched by the start of their title, "PAGE " and the page number.
    if (event.getView().getTitle().equals("" + ChatColor.GOLD + ChatColor.BOLD + "SHOP"))
    {
      ((InventoryShop) InventoryShop.USERS.get(event.getWhoClicked().getUniqueId())).handle(event);
    }
    else if (event.getView().getTitle().startsWith("" + ChatColor.GREEN + ChatColor.BOLD + "PAGE "))
    {
      ((InventoryShop) InventoryShop.USERS.get(event.getWhoClicked().getUniqueId())).handlePurchases(event);
    }
    else if (event.getView().getTitle().equals("" + ChatColor.RED + ChatColor.BOLD + "TRANSACTION"))
    {
      ((InventoryShop) InventoryShop.USERS.get(event.getWhoClicked().getUniqueId())).handleTransaction(event);
    }
  }

  /**
   * Looks the closing player up in the user data by UUID and returns early when there is no entry,
   * so closeInventory is only called on an existing one.
   */
  @EventHandler
  public void onInventoryClose(InventoryCloseEvent event)
  {
    if (((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(event.getPlayer().getUniqueId()) == null) return;

    ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(event.getPlayer().getUniqueId()).closeInventory();
  }
}
