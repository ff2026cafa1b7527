/*
 * Opens an ender chest inventory on the sender's screen: the sender's own with no argument, or the
 * named online player's with one. Any other count of arguments prints the usage, and tab
 * completion offers online player names for the first argument.
 */
package net.welvono.spigot.servercore.module.misc.command;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandEnderChest extends WelvoNoSpigotCommand
{
  public CommandEnderChest()
  {
    // The two permission nodes are built by appending to the core's permission base, so they
    // follow it if the base changes.
    super("enderchest",
        "Opens a user's Ender Chest.",
        "/enderchest ?<user>",
        new String[]{"echest"},
        new String[]{
            WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "misc.enderchest",
            WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "misc.enderchest.0"});
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    // With no user or one, the ender chest opens on the sender's own screen, so only a player can
    // run those forms.
    if (args.length < 2 && !(sender instanceof Player))
    {
      ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageInvalidPlayerState(sender, this);
      return true;
    }

    // Arrow cases do not fall through, so each case sends its own messages and then reaches the
    // shared return true below.
    switch (args.length)
    {

      case 0 ->
      {
        Player player = (Player) sender;
        player.openInventory(player.getEnderChest());
        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Opening _0_...", ChatColor.GREEN + "Ender Chest");
      }

      case 1 ->
      {
        // For example, "/enderchest Alex" with Alex online opens Alex's chest for the sender; with
        // no matching online player the lookup gives null and only an error is sent.
        Player other = Bukkit.getPlayer(args[0]);
        if (other == null)
        {
          ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Invalid player _0_...", ChatColor.RED + args[0]);
          return true;
        }

        ((Player) sender).openInventory(other.getEnderChest());
        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Opening _0_'s Ender Chest...", ChatColor.GREEN + other.getName());
      }

      // Two or more arguments reach here, from console senders too, since the player check above
      // only covers fewer than two.
      default -> ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageUsage(sender, this);
    }

    return true;
  }

  @Override
  public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args)
  {
    // Only the first argument position gets completions; every other position gets an empty list.
    ArrayList<String> toReturn = new ArrayList<>();

    switch (args.length)
    {
      case 1 -> Bukkit.getServer().getOnlinePlayers().forEach((p) -> toReturn.add(p.getName()));
    }

    return toReturn;
  }
}
