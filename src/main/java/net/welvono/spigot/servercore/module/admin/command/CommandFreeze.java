/*
 * Handles /freeze, which toggles the frozen state of one online player through the data utility.
 * Exactly one argument is accepted, and any other count gets the usage message. Tab completion
 * suggests the names of online players.
 */
package net.welvono.spigot.servercore.module.admin.command;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandFreeze extends WelvoNoSpigotCommand
{
	public CommandFreeze()
	{
		super("freeze", "Freezes a specified user.", "/freeze <user>", new String[]{}, new String[]{WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "admin.freeze"});
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		switch (args.length)
		{
			case 1:
			{
				// Only online players are found, so an offline name gets the "does not exist"
				// reply.
				Player player = Bukkit.getPlayer(args[0]);
				if (player == null)
				{
					((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Player '_0_' does not exist...", "" + ChatColor.RED + args[0]);
					break;
				}
				((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).toggleFreeze(player);
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Toggling _1_ for _0_...", "" + ChatColor.GREEN + args[0], "" + ChatColor.AQUA + "freeze");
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
				// Suggests only online players, matching the online-only lookup in onCommand.
				for (Player player : Bukkit.getServer().getOnlinePlayers()) toReturn.add(player.getName());
				break;
			}
		}
		return toReturn;
	}
}
