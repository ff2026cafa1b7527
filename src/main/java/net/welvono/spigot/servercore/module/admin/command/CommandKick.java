/*
 * Handles the kick command with the alias "cy@". It kicks an online player with either a fixed
 * message or a reason built from the remaining arguments. The target's record is the loaded one
 * from the data utility, otherwise a new DataFileUser for the player's UUID. Every branch returns
 * true. Tab completion suggests the names of online players.
 */
package net.welvono.spigot.servercore.module.admin.command;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.DataFileUser;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandKick extends WelvoNoSpigotCommand
{
	public CommandKick()
	{
		super("kick", "Kicks a user.", "/kick <user> ?<reason>", new String[]{"cy@"}, new String[]{WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "admin.kick"});
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		switch (args.length)
		{
			// With no target given, nothing can be looked up, so only the usage message is sent.
			case 0:
			{
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageUsage(sender, this);
				break;
			}
			case 1:
			{
				Player player = Bukkit.getServer().getPlayer(args[0]);
				if (player == null)
				{
					((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Invalid player _0_...", "" + ChatColor.RED + args[0]);
					break;
				}
				DataFileUser user = ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().containsKey(player.getUniqueId()) ? ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(player.getUniqueId()) : new DataFileUser(player.getUniqueId());
				// A bare kick always uses this fixed '&'-coded message.
				user.kick("&c&lYou have been kicked...");
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Kicked player _0_...", "" + ChatColor.RED + args[0]);
				break;
			}
			// Reached only with two or more arguments. Every word after the name is appended with
			// a trailing space, so the builder is never empty when the last character is cut. For
			// example, ["Steve", "no", "griefing"] builds "no griefing " and then "no griefing".
			default:
			{
				Player player = Bukkit.getServer().getPlayer(args[0]);
				if (player == null)
				{
					((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Invalid player _0_...", "" + ChatColor.RED + args[0]);
					break;
				}
				DataFileUser user = ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().containsKey(player.getUniqueId()) ? ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(player.getUniqueId()) : new DataFileUser(player.getUniqueId());
				StringBuilder reason = new StringBuilder();
				for (int i = 1; i < args.length; i++) reason.append(args[i] + " ");
				reason.deleteCharAt(reason.length() - 1);
				user.kick(reason.toString());
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Kicked player _0_ with reason _1_...", "" + ChatColor.RED + args[0], ChatColor.translateAlternateColorCodes('&', reason.toString()));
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
				// Only online players are offered, since onCommand can only find online players.
				for (Player player : Bukkit.getServer().getOnlinePlayers()) toReturn.add(player.getName());
				break;
			}
		}
		return toReturn;
	}
}
