/*
 * Saves a player sender's current location as a named warp in the registered warp data file and
 * confirms the name back. Exactly one argument is accepted, and any other count gets the usage
 * text.
 */
package net.welvono.spigot.servercore.module.transportation.command;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.config.transportation.DataFileDataWarps;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandWarpSet extends WelvoNoSpigotCommand {

    /**
     * Registered as "warpset" with the alias "setwarp" and a single node under the permission
     * base.
     */
    public CommandWarpSet() {
        super("warpset", "Saves your location as a warp.", "/warpset <warpName>", new String[] { "setwarp" },
                new String[] { WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "transportation.warpset" });
    }

    /**
     * Every path returns true, so Bukkit never adds its own usage line.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        switch(args.length) {
            // The single argument is the warp name. addWarp receives it as typed, while the
            // confirmation lower-cases it, so "/warpset Spawn" replies "Set warp spawn...".
            case 1:
                // The warp is the sender's own location, so other senders such as the console are
                // refused.
                if(!(sender instanceof Player)) {
                    ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageInvalidPlayerState(sender, this);
                    return true;
                }

                // Saved through the registered file, whose keys /warp suggests.
                ((DataFileDataWarps) ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getDataFiles().get("datafile_warp")).addWarp(args[0], ((Player) sender).getLocation());
                ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Set warp _0_...", ChatColor.GREEN + args[0].toLowerCase());
                break;
            // Zero arguments, or two or more, get the usage text; a name containing a space counts
            // as two.
            default:
                ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageUsage(sender, this);
                break;
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // The name is new, so nothing is suggested.
        return new ArrayList<String>();
    }
}
