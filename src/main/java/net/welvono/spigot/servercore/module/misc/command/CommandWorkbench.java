/*
 * Opens a crafting table view for a player: the sender with no argument, or the named online
 * player with one. Unlike the ender chest command, the one-argument form opens the view on the
 * target's screen, not the sender's, so any sender may use it. Other argument counts print the
 * usage, and tab completion offers online player names for the first argument.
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

public class CommandWorkbench extends WelvoNoSpigotCommand
{
  public CommandWorkbench()
  {
    super("workbench",
        "Opens a portable Workbench.",
        "/workbench ?<user>",
        new String[]{"craftingtable"},
        new String[]{
            WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "misc.workbench",
            WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "misc.workbench.0"});
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    switch (args.length)
    {

      case 0 ->
      {
        // Only a player has a screen to open the workbench on.
        if (!(sender instanceof Player))
        {
          ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageInvalidPlayerState(sender, this);
          return true;
        }
        Player player = (Player) sender;
        // Passing true forces the view open even when no crafting table block stands at that
        // location.
        player.openWorkbench(player.getLocation(), true);
        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Opening workbench...");
      }

      case 1 ->
      {
        // Here the sender need not be a player; a name with no matching online player gives null
        // and ends with an error message.
        Player player = Bukkit.getPlayer(args[0]);
        if (player == null)
        {
          ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Invalid player _0_...", ChatColor.RED + args[0]);
          return true;
        }

        player.openWorkbench(player.getLocation(), true);
        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Opening workbench for _0_...", ChatColor.GREEN + player.getName());
      }


      // Two or more arguments print the usage message.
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
      case 1 ->
          Bukkit.getServer().getOnlinePlayers().forEach((p) -> toReturn.add(p.getName()));
    }

    return toReturn;
  }
}
