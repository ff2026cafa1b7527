/*
 * Assigns an existing rank to a user who has played before. Ranks come from the registered rank
 * data file. The user record comes from the cache when the user is online, and otherwise from a
 * new file record. The checks run in order, first the count, then the user, then the rank, and
 * each failure answers and stops.
 */
package net.welvono.spigot.servercore.module.permission.command;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.DataFileUser;
import net.welvono.spigot.servercore.data.config.permission.DataFileDataRanks;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * /rankset <user> <rank>, with alias "setrank". Gives a user who has played before an existing
 * rank.
 */
public class CommandRankSet extends WelvoNoSpigotCommand
{
  /**
   * Registered as "rankset" with the alias "setrank" and a single node under the permission base.
   */
  public CommandRankSet()
  {
    super
    (
      "rankset",
      "Sets a user's rank.",
      "/rankset <user> <rank>",
      new String[] {"setrank"},
      new String[]
      {
        WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "permission.rankset"
      }
    );
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    // The rank data is fetched before the argument count is checked, so it is read even when the
    // reply is only the usage text.
    DataFileDataRanks ranks = ((DataFileDataRanks)((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance())
        .getDataFiles().get("datafile_rank"));

    // Exactly two arguments are accepted; fewer or more get the usage text.
    if(args.length != 2)
    {
      ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
          ("util_chat")).messageUsage(sender, this);

      return true;
    }

    OfflinePlayer target = Bukkit.getServer().getOfflinePlayer(args[0]);

    // getOfflinePlayer returns an object for any name, so hasPlayedBefore is what rejects names
    // the server has never seen.
    if(!target.hasPlayedBefore())
    {
      ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
          ("util_chat")).message(sender, "Invalid user _0_...", ChatColor.GREEN + args[0]);

      return true;
    }

    // The rank is looked up by its lower-case key, which is the name the user file then holds.
    DataFileDataRanks.Rank rank = ranks.getRank(args[1].toLowerCase());

    // A null rank means there is no entry under the lower-cased key. For example, "/rankset Bob
    // VIP" looks up "vip".
    if(rank == null)
    {
      ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
          ("util_chat")).message(sender, "Invalid rank _0_...", ChatColor.GREEN + args[1].toLowerCase());

      return true;
    }

    // setRank re-applies an online user's permissions.
    DataFileUser user = target.isOnline() ? ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap()
        .get("util_data")).getUsers().get(target.getUniqueId()) : new DataFileUser(target.getUniqueId());

    user.setRank(rank);

    ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
        ("util_chat")).message(sender, "Set _0_'s rank to _1_...", ChatColor.GREEN + target.getName(),
        ChatColor.GREEN + rank.getName());

    return true;
  }

  @Override
  public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args)
  {
    List<String> toReturn = new ArrayList<>();

    // Positions beyond the second match no case and get an empty list.
    switch(args.length)
    {
      case 1:
      {
        // The first position offers every name the server has seen, online or not.
        for(OfflinePlayer player : Bukkit.getServer().getOfflinePlayers()) toReturn.add(player.getName());

        break;
      }

      case 2:
      {
        // Rank names are the keys of the rank data, less the pointer to the default rank.
        toReturn.addAll(((DataFileDataRanks)((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance())
            .getDataFiles().get("datafile_rank")).getData().keySet());
        toReturn.remove("default_rank");

        break;
      }
    }

    return toReturn;
  }
}
