/*
 * Handles the ban command. Two arguments ending in "unban" clear a player's ban, and three
 * arguments ban for a count of time units converted to seconds. The target's record is the loaded
 * one from the data utility when present, otherwise a new DataFileUser built from the player's
 * UUID. Every path returns true, so Bukkit never prints its own usage text, and wrong input gets
 * the chat utility's usage message. Tab completion offers known player names first, then the unit
 * keywords.
 */
package net.welvono.spigot.servercore.module.admin.command;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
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

public class CommandBan extends WelvoNoSpigotCommand
{
	public CommandBan()
	{
		// Only this single permission exists for the command, and it is what the module
		// registration sets as the guarding permission.
		super("ban", "Bans a user.", "/ban <user> <sec|min|hr|day|yr|unban> ?<time>", new String[]{"punish"}, new String[]{WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "admin.ban"});
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		switch (args.length)
		{
			case 2:
			{
				// "unban" matches in any letter case. Any other second word with only two
				// arguments gets the usage message.
				if (args[1].equalsIgnoreCase("unban"))
				{
					OfflinePlayer player = Bukkit.getServer().getOfflinePlayer(args[0]);
					if (player == null)
					{
						((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Invalid player _0_...", "" + ChatColor.RED + args[0]);
						break;
					}
					// The loaded record is preferred, so the change lands on the instance the rest
					// of the plugin holds.
					DataFileUser banned = ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().containsKey(player.getUniqueId()) ? ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(player.getUniqueId()) : new DataFileUser(player.getUniqueId());
					banned.unban();
					((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Unbanned player _0_...", "" + ChatColor.GREEN + args[0]);
				} else ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageUsage(sender, this);
				break;
			}
			case 3:
			{
				// args[2] must be a whole number; anything else gets the usage message. It is
				// parsed before the unit is checked.
				long time;
				try
				{
					time = Long.parseLong(args[2]);
				}
				catch (NumberFormatException e)
				{
					((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageUsage(sender, this);
					return true;
				}
				// Unit keywords are matched case-sensitively, so "Min" falls to default. Each case
				// multiplies the count into seconds. For example, "/ban Steve hr 2" gives 2 × 3600
				// = 7200, and "yr" counts 365 days, so 1 becomes 31,536,000. Negative counts pass
				// through with their sign. A count big enough to exceed a long wraps without
				// error.
				switch (args[1])
				{
					case "sec":
					{
						time *= 1L;
						break;
					}
					case "min":
					{
						time *= 60L;
						break;
					}
					case "hr":
					{
						time *= 60 * 60L;
						break;
					}
					case "day":
					{
						time *= 24 * 60 * 60L;
						break;
					}
					case "yr":
					{
						time *= 365 * 24 * 60 * 60L;
						break;
					}
					default:
					{
						((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageUsage(sender, this);
						return true;
					}
				}
				OfflinePlayer player = Bukkit.getServer().getOfflinePlayer(args[0]);
				if (player == null)
				{
					((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Invalid player _0_...", "" + ChatColor.RED + args[0]);
					break;
				}
				DataFileUser banned = ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().containsKey(player.getUniqueId()) ? ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(player.getUniqueId()) : new DataFileUser(player.getUniqueId());
				banned.ban(time);
				// The shown end date is recomputed from the current clock rather than read back
				// from the record. It prints as month/day/year with no zero padding.
				LocalDateTime date = LocalDateTime.now().plusSeconds(time);
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Banned player _0_ until _1_...", "" + ChatColor.RED + args[0], "" + ChatColor.RED + date.getMonthValue() + "/" + date.getDayOfMonth() + "/" + date.getYear());
				break;
			}
			default:
			{
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageUsage(sender, this);
				break;
			}
		}
		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args)
	{
		ArrayList<String> toReturn = new ArrayList<>();
		switch (args.length)
		{
			case 1:
			{
				// The full list is returned without filtering by what has been typed so far.
				for (OfflinePlayer player : Bukkit.getServer().getOfflinePlayers()) toReturn.add(player.getName());
				break;
			}
			case 2:
			{
				toReturn.addAll(Arrays.asList("sec", "min", "hr", "day", "yr", "unban"));
				break;
			}
		}
		return toReturn;
	}
}
