/*
 * Flips the sender's membership in the AFK set kept by the shared data utility and tells the
 * sender which state they are now in. A non-player sender is refused, and any argument gets the
 * usage text.
 */
package net.welvono.spigot.servercore.module.core.command;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles the sender's AFK flag. Moving clears it again (see ListenerPlayerMove).
 */
public class CommandAfk extends WelvoNoSpigotCommand {

	/**
	 * Registers "/afk" with no aliases, needing only the core.afk node under the permission base.
	 */
	public CommandAfk() {
		super("afk", "Toggles whether you are away from keyboard.", "/afk", new String[]{},
				new String[] {
						WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "core.afk"
				}
		);
	}

	@Override
	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
		switch (args.length) {
			case (0): {
				// Only a player has a flag to toggle.
				if (!(sender instanceof Player)) {
					((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
							.messageInvalidPlayerState(sender, this);
					// Breaking rather than returning still reaches the final return true, so
					// Bukkit adds no usage message of its own.
					break;
				}

				// remove is false when the player was not afk, and the flag is set instead.
				if (((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getPlayersAfk().remove(((Player) sender).getUniqueId())) {
					((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
							.message(sender, "You are no longer afk...");
				} else {
					((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getPlayersAfk().add(((Player) sender).getUniqueId());
					((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
							.message(sender, "You are now afk...");
				}
				// Only one of remove and add runs per call, so two /afk in a row leave the sender
				// where they started.
				break;
			}
			// Any argument at all is refused with the usage text, since the toggle takes none.
			default: ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat"))
					.messageUsage(sender, this);
				break;
		}
		return true;
	}

	@Override
	public List<String> onTabComplete(final CommandSender sender, final Command command, final String label, final String[] args) {
		// The command takes no arguments, so nothing is suggested.
		return new ArrayList<>();
	}
}
