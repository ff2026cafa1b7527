/*
 * Declares the /balance command with aliases bal and money and two permission nodes built on the
 * plugin's permission base. Running it only sends the maintenance notice, whatever the arguments.
 * Tab completion offers every known player name for the first argument.
 */
package net.welvono.spigot.servercore.module.economy.command;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandBalance extends WelvoNoSpigotCommand {

  public CommandBalance() {
    super("balance",
        "Access the balance of a User.",
        "/balance ?<user>",
        new String[]{"bal", "money"},
        new String[]{WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "economy.balance",
            WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "economy.balance.0"});
  }

  /**
   * Arguments are ignored. Returning true stops Bukkit from printing the usage text after the
   * maintenance notice.
   */
  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
        .getInstance()
        .getWelvoNoSpigotUtilHashMap().get("util_chat"))
        .messageFeatureMaintanence(sender);

    return true;
  }

  @Override
  public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
    List<String> toReturn = new ArrayList<>();

    switch (args.length) {
      case 1:
        // getOfflinePlayers covers players who have joined before. The names are not filtered by
        // the typed prefix, so the full list is returned.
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
