/*
 * Moves money from the calling player to a named player who has played before, with messages to
 * both. The amount must parse, be finite and positive, and be no more than the sender's balance.
 * Each failed check sends a message and breaks out of the switch to the shared return. Console
 * senders get the invalid-state message, and any argument count other than two gets the usage
 * message.
 */
package net.welvono.spigot.servercore.module.economy.command;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.DataFileUser;
import net.welvono.spigot.servercore.data.config.economy.DataFileConfigEconomy;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandPay extends WelvoNoSpigotCommand {

  public CommandPay() {
    super("pay",
        "Pays a User.",
        "/pay <user> <amount>",
        new String[]{"sendmoney"},
        new String[]{WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "economy.pay"});
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    // These start as null and are only filled along the path that gets past each check.
    DataFileUser senderUser = null;
    DataFileUser targetUser = null;
    OfflinePlayer target = null;
    Double amount = null;

    switch (args.length) {
      case 2:
        // Only a player can pay, because the funds come from their own cached record.
        if (sender instanceof Player) {
          // The sender is online, so their record is taken from the login cache rather than loaded
          // again.
          senderUser = ((UtilData) WelvoNoSpigotServerCore
              .getInstance()
              .getWelvoNoSpigotUtilHashMap().get("util_data"))
              .getUsers().get(((Player) sender).getUniqueId());

          // hasPlayedBefore is what turns away names that never joined; each
          // getOfflinePlayer(args[0]) call looks the name up again.
          if(Bukkit.getServer().getOfflinePlayer(args[0]) != null &&
              Bukkit.getServer().getOfflinePlayer(args[0]).hasPlayedBefore()) {
            target = Bukkit.getServer().getOfflinePlayer(args[0]);

            targetUser = target.isOnline() ? ((UtilData) WelvoNoSpigotServerCore
                .getInstance()
                .getWelvoNoSpigotUtilHashMap().get("util_data"))
                .getUsers().get(target.getUniqueId()) : new DataFileUser(target.getUniqueId());

            try {
              amount = Double.parseDouble(args[1]);
            } catch (NumberFormatException e) {
              ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
                  .getInstance()
                  .getWelvoNoSpigotUtilHashMap().get("util_chat"))
                  .message(sender, "Invalid amount...");

              break;
            }

            // parseDouble accepts "NaN" and "Infinity", and a negative amount such as "-5" would
            // move money from the target to the sender. This check refuses those, and zero too.
            if (!Double.isFinite(amount) || amount <= 0) {
              ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
                  .getInstance()
                  .getWelvoNoSpigotUtilHashMap().get("util_chat"))
                  .message(sender, "Invalid amount...");

              break;
            }

            // Paying exactly the balance is allowed and leaves 0: with 50 available, paying 50
            // passes and 50.01 is refused.
            if(amount > senderUser.getBalance()) {
              ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
                  .getInstance()
                  .getWelvoNoSpigotUtilHashMap().get("util_chat"))
                  .message(sender, "Invalid available funds...");

              break;
            }

            // The target is credited before the sender is debited. When paying yourself both
            // lookups return the same cached object, so the add and subtract leave the balance
            // unchanged.
            targetUser.addFunds(amount);
            senderUser.subFunds(amount);

            ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
                .getInstance()
                .getWelvoNoSpigotUtilHashMap().get("util_chat"))
                .message(sender, "Paid _0_ _1__2_...",
                    ChatColor.GREEN + Bukkit.getServer().getOfflinePlayer(args[0]).getName(),
                    ChatColor.GREEN + (String) new DataFileConfigEconomy().getData().get("balance_symbol"),
                    "" + ChatColor.GREEN + amount.doubleValue());

            // getPlayer() is non-null only while the recipient is online. The message lists the
            // sender's name first (_0_), then the symbol and the amount.
            if(Bukkit.getServer().getOfflinePlayer(args[0]).getPlayer() != null) {
              ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
                  .getInstance()
                  .getWelvoNoSpigotUtilHashMap().get("util_chat"))
                  .message(Bukkit.getServer().getOfflinePlayer(args[0]).getPlayer(), "Received _1__2_ from _0_...",
                      ChatColor.GREEN + sender.getName(),
                      ChatColor.GREEN + (String) new DataFileConfigEconomy().getData().get("balance_symbol"),
                      "" + ChatColor.GREEN + amount.doubleValue());
            }
          } else {
            ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
                .getInstance()
                .getWelvoNoSpigotUtilHashMap().get("util_chat"))
                .message(sender, "Invalid player _0_...",
                    ChatColor.RED + args[0]);
          }
        } else {
          ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
              .getInstance()
              .getWelvoNoSpigotUtilHashMap().get("util_chat"))
              .messageInvalidPlayerState(sender, this);
        }

        break;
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

    // Only the first argument gets suggestions: every known player name, unfiltered. The amount
    // gets none.
    switch (args.length) {
      case 1:
        for (OfflinePlayer player :
            Bukkit.getServer().getOfflinePlayers()) {
          toReturn.add(player.getName());
        }
        break;
      default:
        break;
    }

    return toReturn;
  }
}
