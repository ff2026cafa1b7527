/*
 * Handles /economy set, add and sub on a named player's balance, limited by the configured
 * "balance_max". The target's record comes from the login cache if they are online, or is loaded
 * by UUID if not. Tab completion suggests the verbs, then "max", then player names.
 */
package net.welvono.spigot.servercore.module.economy.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.DataFileUser;
import net.welvono.spigot.servercore.data.config.economy.DataFileConfigEconomy;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandEconomy extends WelvoNoSpigotCommand {

  public CommandEconomy() {
    super("economy",
        "Accesses economic features.",
        "/economy <set|add|sub> <value|max> <user>",
        new String[]{"eco"},
        new String[]{WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "economy.economy"});
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    // The config value is cast straight to Double, so "balance_max" must be stored as a double
    // value or the cast fails.
    Double balanceMax = ((Double) new DataFileConfigEconomy().getData().get("balance_max")).doubleValue();

    switch (args.length) {
      case 3:
        OfflinePlayer target = WelvoNoSpigotServerCore
            .getInstance()
            .getServer().getOfflinePlayer(args[2]);
        // For an online target, the cached object from login is changed, so the rest of the
        // session sees the new balance. An offline target gets a freshly loaded record.
        DataFileUser user = target.isOnline() ? ((UtilData) WelvoNoSpigotServerCore
            .getInstance()
            .getWelvoNoSpigotUtilHashMap().get("util_data"))
            .getUsers().get(target.getUniqueId()) : new DataFileUser(target.getUniqueId());

        // The word "max" stands for the configured maximum; any other text is parsed as a double,
        // and text that is not a number gets the usage message.
        Double amount;
        try {
          amount = args[1].equals("max") ? ((Double) new DataFileConfigEconomy().getData().get("balance_max")).doubleValue() : Double
              .parseDouble(args[1]);
        } catch (NumberFormatException e) {
          ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
              .getInstance()
              .getWelvoNoSpigotUtilHashMap().get("util_chat"))
              .messageUsage(sender, this);
          return true;
        }

        // Only "add" checks the resulting balance. With max 1000 and balance 800, "add 300" gives
        // 1100 and falls through to the else message, while "set 300" enters this branch.
        if (!(user.getBalance() + amount > balanceMax) || !args[0].equals("add")) {
          // Any amount above the maximum is refused for every verb, including sub. With max 1000,
          // "sub 2000" gets the exceed message, but "max" itself (exactly 1000) passes.
          if (amount > balanceMax) {
          ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
              .getInstance()
              .getWelvoNoSpigotUtilHashMap().get("util_chat"))
              .message(sender, "User's balance will exceed the maximum allowed balance...");
          break;
        }

        // An unknown verb with an amount within the limit reaches the usage message in the default
        // case.
        switch (args[0]) {
          case "set":
            user.setFunds(amount);

            ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
                .getInstance()
                .getWelvoNoSpigotUtilHashMap().get("util_chat"))
                .message(sender, "Set _0_'s balance to _1__2_...",
                    "" + ChatColor.GREEN + target.getName(),
                    "" + ChatColor.GREEN + new DataFileConfigEconomy().getData().get("balance_symbol"),
                    "" + ChatColor.GREEN + amount.doubleValue());

            return true;
          // This case is only reached when balance plus amount is at most the maximum, so the
          // result can at most equal balance_max.
          case "add":
            user.addFunds(amount);

            ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
                .getInstance()
                .getWelvoNoSpigotUtilHashMap().get("util_chat"))
                .message(sender, "Added _0__1_ to _2_'s balance...",
                    "" + ChatColor.GREEN + new DataFileConfigEconomy().getData().get("balance_symbol"),
                    "" + ChatColor.GREEN + amount.doubleValue(),
                    "" + ChatColor.GREEN + target.getName());

            return true;
          case "sub":
            user.subFunds(amount);

            ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
                .getInstance()
                .getWelvoNoSpigotUtilHashMap().get("util_chat"))
                .message(sender, "Subtracted _0__1_ from _2_'s balance...",
                    "" + ChatColor.GREEN + new DataFileConfigEconomy().getData().get("balance_symbol"),
                    "" + ChatColor.GREEN + amount.doubleValue(),
                    "" + ChatColor.GREEN + target.getName());

            return true;
          default:
            ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
                .getInstance()
                .getWelvoNoSpigotUtilHashMap().get("util_chat"))
                .messageUsage(sender, this);

            return true;
        }
      } else {
          ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
              .getInstance()
              .getWelvoNoSpigotUtilHashMap().get("util_chat"))
              .message(sender, "User's balance will exceed the maximum allowed balance...");
        }

        break;
      // Any argument count other than three gets the usage message, including no arguments at all.
      default:
        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
            .getInstance()
            .getWelvoNoSpigotUtilHashMap().get("util_chat"))
            .messageUsage(sender, this);

        break;
    }

    return true;
  }

  @Override
  public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
    List<String> toReturn = new ArrayList<>();

    // Suggestions depend only on the argument position: 1 gives the verbs, 2 gives "max", and 3
    // gives every known player name, unfiltered.
    switch (args.length) {
      case 1:
        toReturn.addAll(Arrays.asList("set", "add", "sub"));
        break;
      case 2:
        toReturn.addAll(Arrays.asList("max"));
        break;
      case 3:
        for (OfflinePlayer player :
            WelvoNoSpigotServerCore
                .getInstance()
                .getServer().getOfflinePlayers()) {
          toReturn.add(player.getName());
        }
        break;
      default:
        break;
    }

    return toReturn;
  }
}
