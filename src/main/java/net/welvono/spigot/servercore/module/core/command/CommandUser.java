package net.welvono.spigot.servercore.module.core.command;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.DataFileUser;
import net.welvono.spigot.servercore.data.config.economy.DataFileConfigEconomy;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Prints a profile of a user who has joined before, whether or not they are online.
 */
public class CommandUser extends WelvoNoSpigotCommand {

	/**
	 * Constructor for the class.
	 */
	public CommandUser() {
		// Registered as "user" with the aliases "player" and "userinfo", behind a single
		// permission node.
		super("user", "Accesses the information of a User.", "/user <user>", new String[]{"player", "userinfo"},
				new String[] {
						WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "core.user"
				}
		);
	}

	/**
	 * Executes the command, returning its success.
	 *
	 * @param sender Source of the command
	 * @param command Command which was executed
	 * @param label Alias of the command which was used
	 * @param args Passed command arguments
	 * @return true if a valid command, otherwise false
	 */
	@Override
	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
		switch (args.length) {
			case (1): {
				// Looks up by name, so users who are offline can also be shown.
				final OfflinePlayer offlinePlayer = Bukkit.getServer().getOfflinePlayer(args[0]);

				// A known player that has never joined is reported as not found, the same as a
				// null result.
				if (offlinePlayer == null || !offlinePlayer.hasPlayedBefore()) {
					((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
							.message(sender, "Player '_0_' not found...", ChatColor.RED + args[0]);
					break;
				}

				// Online users are read from the "util_data" user map, so their values match
				// memory. Every online user must have an entry there. Offline users are loaded
				// from their own file. The lines below print the header, username, UUID, rank,
				// balance with the economy symbol, god mode, and nickname ("none" when empty),
				// framed by blank lines.
				final DataFileUser dataFileUser = (offlinePlayer.isOnline() ? ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers()
						.get(offlinePlayer.getUniqueId()) : new DataFileUser(offlinePlayer.getUniqueId()));

				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.messageRaw(sender, "");
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.messageRaw(sender, "_0_", ChatColor.GREEN + "" + ChatColor.BOLD + "USER INFORMATION");
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.messageRaw(sender, "Username » _0_", ChatColor.GREEN + Bukkit.getServer().getOfflinePlayer(args[0]).getName());
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.messageRaw(sender, "UUID » _0_", ChatColor.GREEN + dataFileUser.getUniqueId().toString());
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.messageRaw(sender, "_0_", ChatColor.GREEN + "" + ChatColor.BOLD + "PERMISSIONS");
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.messageRaw(sender, "Rank » _0_", ChatColor.GREEN + dataFileUser.getRank().getName());
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.messageRaw(sender, "_0_", ChatColor.GREEN + "" + ChatColor.BOLD + "ECONOMY");
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.messageRaw(sender, "Balance » _0__1_", "" + ChatColor.GREEN + ((DataFileConfigEconomy) ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getDataFiles().get("datafile_economy")).getBalanceSymbol(),
						"" + ChatColor.GREEN + dataFileUser.getBalance());
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.messageRaw(sender, "_0_", ChatColor.GREEN + "" + ChatColor.BOLD + "CHEATS");
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.messageRaw(sender, "God Mode » _0_", ChatColor.GREEN + String.valueOf(dataFileUser.isInvincible()));
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.messageRaw(sender, "_0_", ChatColor.GREEN + "" + ChatColor.BOLD + "MISCELLANEOUS");
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.messageRaw(sender, "Nickname » _0_", ChatColor.GREEN + (dataFileUser.getNickname().isEmpty() ? "none" : dataFileUser.getNickname()));
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.messageRaw(sender, "");
				break;
			}
			default: ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
					.messageUsage(sender, this);
				break;
		}
		// Always true, so usage is shown only by this class's own messages.
		return true;
	}

	/**
	 * Requests a list of possible completions for a command argument.
	 *
	 * @param sender Source of the command.  For players tab-completing a
	 *     command inside of a command block, this will be the player, not
	 *     the command block.
	 * @param command Command which was executed
	 * @param label Alias of the command which was used
	 * @param args The arguments passed to the command, including final
	 *     partial argument to be completed
	 * @return A List of possible completions for the final argument, or null
	 *     to default to the command executor
	 */
	@Override
	public List<String> onTabComplete(final CommandSender sender, final Command command, final String label, final String[] args) {
		final List<String> toReturn = new ArrayList<>();

		switch (args.length) {
			// Suggests every player the server has seen, online or not, without filtering by what
			// has been typed.
			case (1): for (final OfflinePlayer offlinePlayer : Bukkit.getServer().getOfflinePlayers()) {
				toReturn.add(offlinePlayer.getName());
			} break;
		}

		// Other argument counts get an empty list, which gives no suggestions.
		return toReturn;
	}
}
