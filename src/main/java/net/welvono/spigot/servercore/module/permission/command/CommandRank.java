/*
 * Implements the /rank command, which shows, creates, deletes and edits the ranks stored in the
 * datafile_rank data file, and supplies its tab completion. onCommand picks a branch from the
 * number of arguments: one word shows a rank, two words add or remove one, and four words edit a
 * field. Each edit changes the Rank object first and then hands it to saveRank. Every reply goes
 * through the util_chat helper. Tab completion suggests rank names, then actions, then editable
 * fields.
 */
package net.welvono.spigot.servercore.module.permission.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.config.permission.DataFileDataRanks;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandRank extends WelvoNoSpigotCommand
{
  public CommandRank()
  {
    // Passes the command name, a description, the usage text, one extra label (group) and four
    // permission nodes built on the server's permission base prefix.
    super
    (
      "rank",
      "Access the rank system.",
      "/rank <rank> ?<add|sub|edit <prefix <prefix>|suffix <suffix>|parent <parent>|permission <+|- node>>>",
      new String[] {"group"},
      new String[]
      {
        WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "permission.rank",
        WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "permission.rank.0",
        WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "permission.rank.1",
        WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "permission.rank.2"
      }
    );
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    // The rank store is fetched from the core's data-file map on every call, so edits act on
    // whatever object is registered under datafile_rank at that moment.
    DataFileDataRanks ranks = ((DataFileDataRanks)((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance())
        .getDataFiles().get("datafile_rank"));

    switch(args.length)
    {
      case 1:
      {
        // A missing rank stops here with a message. The echoed name is lowercased, but the lookup
        // itself receives args[0] as typed.
        if(ranks.getRank(args[0]) == null)
        {
          ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
              ("util_chat")).message(sender, "Invalid rank _0_...", ChatColor.GREEN + args[0].toLowerCase());

          return true;
        }

        // The report shows the name, then the prefix and suffix with & colour codes translated,
        // then the parent's name or none. Each entry of rank.getPermissions() follows on its own
        // line, and blank lines frame the whole report.
        DataFileDataRanks.Rank rank = ranks.getRank(args[0]);

        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
            ("util_chat")).messageRaw(sender, "");

        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
            ("util_chat")).messageRaw(sender, "_0_", "" + ChatColor.GREEN + ChatColor.BOLD + "RANK INFORMATION");

        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
            ("util_chat")).messageRaw(sender, "Rank Name » _0_", ChatColor.GREEN + rank.getName());

        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
            ("util_chat")).messageRaw(sender, "Rank Prefix » _0_", ChatColor.translateAlternateColorCodes('&', rank
            .getPrefix()));

        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
            ("util_chat")).messageRaw(sender, "Rank Suffix » _0_", ChatColor.translateAlternateColorCodes('&', rank
            .getSuffix()));

        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
            ("util_chat")).messageRaw(sender, "Rank Parent » _0_", ChatColor.translateAlternateColorCodes('&', rank
            .getParent() == null ? "none" : rank.getParent().getName()));

        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
            ("util_chat")).messageRaw(sender, "_0_", "" + ChatColor.GREEN + ChatColor.BOLD + "PERMISSIONS");

        for(String permission : rank.getPermissions())
        {
          ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
              ("util_chat")).messageRaw(sender, "_0_", permission);
        }

        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
            ("util_chat")).messageRaw(sender, "");

        break;
      }

      case 2:
      {
        // With two words, the second chooses between creating (add) and deleting (sub) the rank
        // named by the first; any other word prints the usage text.
        switch(args[1])
        {
          case "add":
          {
            ranks.addRank(args[0]);

            ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
                ("util_chat")).message(sender, "Adding rank _0_...", ChatColor.GREEN + args[0]);

            break;
          }

          case "sub":
          {
            ranks.removeRank(args[0]);

            ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
                ("util_chat")).message(sender, "Removing rank _0_...", ChatColor.GREEN + args[0]);

            break;
          }

          default:
          {
            ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
                ("util_chat")).messageUsage(sender, this);

            break;
          }
        }

        break;
      }

      case 4:
      {
        // Four words edit a rank: args[0] names it, args[2] picks the field and args[3] carries
        // the value, for example /rank admin edit prefix &c[Admin]. A value containing spaces
        // cannot be given, since only the fourth word is read.
        DataFileDataRanks.Rank rank = ranks.getRank(args[0]);

        if(ranks.getRank(args[0]) == null)
        {
          ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
              ("util_chat")).message(sender, "Invalid rank _0_...", ChatColor.GREEN + args[0].toLowerCase());

          return true;
        }

        switch(args[2])
        {
          case "prefix":
          {
            // The prefix is stored untranslated with its & codes; translation happens only when it
            // is displayed, here and in chat.
            rank.setPrefix(args[3]);
            ranks.saveRank(rank);

            ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
                ("util_chat")).message(sender, "Set rank _0_'s prefix to _1_...", ChatColor.GREEN + rank.getName(),
                ChatColor.translateAlternateColorCodes('&', rank.getPrefix()));

            break;
          }

          case "suffix":
          {
            rank.setSuffix(args[3]);
            ranks.saveRank(rank);

            ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
                ("util_chat")).message(sender, "Set rank _0_'s suffix to _1_...", ChatColor.GREEN + rank.getName(),
                ChatColor.translateAlternateColorCodes('&', rank.getSuffix()));

            break;
          }

          case "parent":
          {
            // The parent must already exist. An unknown name returns before the rank is touched,
            // so nothing is saved.
            if(ranks.getRank(args[3]) == null)
            {
              ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap()
                  .get("util_chat")).message(sender, "Invalid parent _0_...", ChatColor.GREEN + args[3].toLowerCase
                  ());

              return true;
            }

            // setParent receives the Rank object found by the lookup, not the typed string.
            rank.setParent(ranks.getRank(args[3]));
            ranks.saveRank(rank);

            ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
                ("util_chat")).message(sender, "Set rank _0_'s parent to _1_...", ChatColor.GREEN + rank.getName(),
                args[3]);

            break;
          }

          case "permission":
          {
            // The first character of the value selects the operation and the rest is the node:
            // +essentials.fly adds essentials.fly, and -essentials.fly removes it.
            switch(args[3].charAt(0))
            {
              case '+':
              {
                rank.getPermissions().add(args[3].substring(1));

                break;
              }

              case '-':
              {
                rank.getPermissions().remove(args[3].substring(1));

                break;
              }

              // Any other leading character shows the usage text and returns before saveRank, so
              // the rank is left unchanged and unsaved.
              default:
              {
                ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance()
                    .getWelvoNoSpigotUtilHashMap().get("util_chat")).messageUsage(sender, this);

                return true;
              }
            }

            // Runs for both + and -, persisting the changed permission list. The reply echoes the
            // value with its sign.
            ranks.saveRank(rank);

            ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
                ("util_chat")).message(sender, "Edited rank _0_'s permission _1_...", ChatColor.GREEN + rank.getName(),
                args[3]);

            break;
          }

          // Unknown field names print the usage text without changing anything.
          default:
          {
            ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
                ("util_chat")).messageUsage(sender, this);

            break;
          }
        }

        break;
      }

      // Zero, three, five or more words fall through to the usage text.
      default:
      {
        ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
            ("util_chat")).messageUsage(sender, this);

        break;
      }
    }

    // Every path ends with true, including the usage paths, since help text is already sent
    // through messageUsage.
    return true;
  }

  @Override
  public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args)
  {
    // Suggestions depend only on the position of the word being typed; the list is not narrowed to
    // the letters typed so far.
    List<String> toReturn = new ArrayList<>();

    switch(args.length)
    {
      case 1:
      {
        // Copying the keys into a new HashSet keeps the removal below off the live key set. The
        // suggestion order follows the HashSet, not the file.
        Set<String> toAdd = new HashSet<>(((DataFileDataRanks)((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance())
            .getDataFiles().get("datafile_rank")).getData().keySet());

        // The "default_rank" key is left out of the rank-name suggestions, not out of the data.
        toAdd.remove("default_rank");

        toReturn.addAll(toAdd);

        break;
      }

      case 2:
      {
        // The second word also offers edit, although only four-word commands reach the editing
        // branch.
        toReturn.addAll(Arrays.asList("add", "sub", "edit"));

        break;
      }

      case 3:
      {
        // Third-word suggestions are the editable fields; a fourth or later word gets an empty
        // list.
        toReturn.addAll(Arrays.asList("prefix", "suffix", "parent", "permission"));

        break;
      }
    }

    return toReturn;
  }
}
