package net.welvono.spigot.servercore.module.cheat.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sets a player's fly speed if they are flying, otherwise their walk speed. One argument targets
 * the sender; two arguments target the named online player.
 */
public class CommandSpeed extends WelvoNoSpigotCommand {

	/**
	 * Constructor for the class.
	 */
	public CommandSpeed() {
		// Registered as "speed" with the aliases "flash" and "boost". Both permission nodes are
		// built from the server's permission base.
		super("speed", "Change a User's walk/fly speed.", "/speed <level[0 - 1.0]> ?<user>", new String[]{"flash", "boost"},
				new String[]{
						WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "cheat.speed",
						WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "cheat.speed.0"
				});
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
		// The argument count picks the target. Any other count prints usage.
		switch (args.length) {
			case (1): {

				// The one-argument form changes the sender's own speed, so the console is refused.
				if (!(sender instanceof Player)) {
					((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
							.messageInvalidPlayerState(sender, this);
					break;
				}

				final Float amount;

				try {
					// Both forms parse args[0] the same way. For example, "0.5" becomes 0.5f.
					amount = Float.parseFloat(args[0]);
					// The server takes speeds from -1 to 1 only, so any other amount is invalid too.
					if (amount < -1 || amount > 1) throw new NumberFormatException(args[0]);
				} catch (final NumberFormatException ex) {
					((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
							.message(sender, "Invalid amount...");
					break;
				}

				final Player player = (Player) sender;

				String speedType = "";

				// Only the speed for the current movement mode changes. A flying player running
				// /speed 0.5 gets fly speed 0.5, and their walk speed keeps its old value.
				if (player.isFlying()) {
					speedType = "fly speed";
					player.setFlySpeed(amount);
				} else {
					speedType = "walk speed";
					player.setWalkSpeed(amount);
				}

				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.message(player, "Your _0_ was set to _1_...", ChatColor.GREEN + speedType, ChatColor.GREEN + String.valueOf(amount));
				break;
			}
			case (2): {
				final Float amount;

				try {
					amount = Float.parseFloat(args[0]);
					// The server takes speeds from -1 to 1 only, so any other amount is invalid too.
					if (amount < -1 || amount > 1) throw new NumberFormatException(args[0]);
				} catch (final NumberFormatException ex) {
					((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
							.message(sender, "Invalid amount...");
					break;
				}

				// Only online players are looked up. The replies below echo the typed args[1], not
				// the matched player's name.
				final Player player = Bukkit.getServer().getPlayer(args[1]);

				if (player == null) {
					((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
							.message(sender, "Invalid player _0_...", ChatColor.RED + args[1]);
					break;
				}

				String speedType = "";

				if (player.isFlying()) {
					speedType = "fly speed";
					player.setFlySpeed(amount);
				} else {
					speedType = "walk speed";
					player.setWalkSpeed(amount);
				}

				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.message(sender, "Set _0_'s _1_ to _2_...", ChatColor.GREEN + args[1], ChatColor.GREEN + speedType, ChatColor.GREEN + String.valueOf(amount));
				((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
						.message(player, "Your _0_ was set to _1_...", ChatColor.GREEN + speedType, ChatColor.GREEN + String.valueOf(amount));
				break;
			}
			default: ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
					.messageUsage(sender, this); break;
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
			// Fixed suggestions in steps of 0.1, not filtered by what has been typed.
			case (1): toReturn.addAll(Arrays.asList("0.0", "0.1", "0.2", "0.3", "0.4", "0.5", "0.6", "0.7", "0.8", "0.9", "1.0")); break;
			case (2): for (final Player player : Bukkit.getServer().getOnlinePlayers()) {
				toReturn.add(player.getName());
			} break;
		}

		// Other argument counts get an empty list, which gives no suggestions rather than the
		// default completer.
		return toReturn;
	}
}
