/*
 * Handles /staff, which switches the sending player between staff mode and normal mode through the
 * data utility. The command takes no arguments, and any argument gets the usage message. Its tab
 * completion always returns an empty list.
 */
package net.welvono.spigot.servercore.module.admin.command;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandStaff extends WelvoNoSpigotCommand
{
	public CommandStaff()
	{
		super("staff", "Activates Staff Mode.", "/staff", new String[]{"admin"}, new String[]{WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "admin.staff"});
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		switch (args.length)
		{
			case 0:
			{
				// Only a player has an inventory to swap, so any other sender is refused.
				if (!(sender instanceof Player))
				{
					((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageInvalidPlayerState(sender, this);
					break;
				}
				// The current state picks the direction: a player in staff mode goes back to
				// normal, and any other player enters staff mode. The reply says "Toggling Staff
				// Mode" in both cases and does not name the new state.
				if (((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).isInStaffMode((Player) sender))
					((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).activateNormal((Player) sender);
				else ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).activateStaff((Player) sender);
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Toggling _0_...", "" + ChatColor.GREEN + "Staff Mode");
				break;
			}
			default:
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageUsage(sender, this);
				break;
		}
		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args)
	{
		// The switch has only a default branch, so every argument count yields this empty list. An
		// empty list, unlike null, stops Bukkit from falling back to suggesting player names.
		List<String> toReturn = new ArrayList<>();
		switch (args.length)
		{
			default:
			{
				break;
			}
		}
		return toReturn;
	}
}
