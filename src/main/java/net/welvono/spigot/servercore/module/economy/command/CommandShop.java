/*
 * Opens a new shop inventory for the calling player. Each call creates and initializes a new
 * InventoryShop, stores it in the static InventoryShop.USERS map under the player's UUID, and
 * opens the inventory built from that stored instance. Non-player senders get the invalid-state
 * message, and any arguments get the usage message.
 */
package net.welvono.spigot.servercore.module.economy.command;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.module.economy.inventory.InventoryShop;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandShop extends WelvoNoSpigotCommand {

  public CommandShop() {
    super("shop",
        "Accesses the Server Shop.",
        "/shop",
        new String[]{"market"},
        new String[]{WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "economy.shop",
            WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "economy.shop.0",
            WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "economy.shop.1"});
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    switch (args.length) {
      case 0:
        // Only a Player can have an inventory opened, so console senders stop here.
        if (!(sender instanceof Player)) {
          ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
              .getInstance()
              .getWelvoNoSpigotUtilHashMap().get("util_chat"))
              .messageInvalidPlayerState(sender, this);
        } else {
          InventoryShop inventoryShop = new InventoryShop();
          // The shop is initialized before it is put into USERS, so code reading the map finds it
          // already set up.
          inventoryShop.initialize();

          // put replaces any earlier shop for the same player. The opened inventory is built from
          // the entry just stored, which is this same instance.
          InventoryShop.USERS.put(((Player) sender).getUniqueId(), inventoryShop);
          ((Player) sender).openInventory(InventoryShop.USERS.get(((Player) sender).getUniqueId()).buildInventory());
        }

        return true;
      default:
        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
            .getInstance()
            .getWelvoNoSpigotUtilHashMap().get("util_chat"))
            .messageUsage(sender, this);

        return true;
    }
  }

  @Override
  public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
    List<String> toReturn = new ArrayList<>();

    // The only branch is default, so completion always returns an empty list and no suggestions
    // are offered.
    switch (args.length) {
      default:
        break;
    }

    return toReturn;
  }
}
