/*
 * Stores a new nickname on a user's data record and confirms it to the sender. One argument
 * targets the sender's own cached record, and two target the user named second. Any other count
 * gets the usage text.
 */
package net.welvono.spigot.servercore.module.misc.command;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.DataFileUser;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sets the nickname shown in chat and by /user: the sender's own, or a named user's.
 */
public class CommandNickname extends WelvoNoSpigotCommand
{
  public CommandNickname()
  {
    // Registered as "nickname" with the alias "nick" and two nodes under the permission base.
    super("nickname",
        "Sets a user's nickname.",
        "/nickname <nickname> ?<user>",
        new String[]{"nick"},
        new String[]{
            WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "misc.nickname",
            WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "misc.nickname.0"});
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    switch (args.length)
    {

      // Arrow cases never fall through, so each branch ends on its own and then reaches the final
      // return true.
      case 1 ->
      {
        // The sender's own record is read by UUID from the cache of online users, which only a
        // player sender can use.
        if (!(sender instanceof Player))
        {
          ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageInvalidPlayerState(sender, this);
          return true;
        }

        ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(((Player) sender).getUniqueId()).setNickname(args[0]);
        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Set your nickname to _0_...", ChatColor.GREEN + args[0]);
      }

      case 2 ->
      {
        // An online user is changed in the cache, an offline one in their own file.
        OfflinePlayer other = Bukkit.getServer().getOfflinePlayer(args[1]);
        DataFileUser user = other.isOnline()
            ? ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(other.getUniqueId())
            : new DataFileUser(other.getUniqueId());

        // The nickname is stored exactly as typed, and the confirmation names the target by
        // account name. For example, "/nickname Ace Bob" replies "Set Bob's nickname to Ace...".
        user.setNickname(args[0]);
        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Set _0_'s nickname to _1_...", ChatColor.GREEN + other.getName(), ChatColor.GREEN + args[0]);
      }

      // Zero arguments, or three or more, land here.
      default -> ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageUsage(sender, this);
    }

    return true;
  }

  @Override
  public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args)
  {
    // An empty list, rather than null, keeps Bukkit from falling back to online player names for
    // the other positions.
    ArrayList<String> toReturn = new ArrayList<>();

    switch (args.length)
    {
      // The nickname itself gets no suggestions; the user may be any player the server has seen.
      case 2 ->
      {
        for (OfflinePlayer player : Bukkit.getServer().getOfflinePlayers()) toReturn.add(player.getName());
      }
    }

    return toReturn;
  }
}
