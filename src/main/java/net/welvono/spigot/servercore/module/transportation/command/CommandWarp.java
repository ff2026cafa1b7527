/*
 * Implements /warp. With one argument it teleports the sending player to a named warp from the
 * warp data file. With two it teleports a named online player there, which needs the extra warp.0
 * permission. Each failure path sends a chat message through the chat utility and stops before any
 * teleport. Tab completion offers warp names for the first argument and online player names for
 * the second.
 */
package net.welvono.spigot.servercore.module.transportation.command;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.config.transportation.DataFileDataWarps;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandWarp extends WelvoNoSpigotCommand {

    public CommandWarp() {
        // Passes the name, description, usage, the aliases teleport and tpw, and two permission
        // nodes built from the core's permission base; the second node is the one checked before
        // warping others.
        super("warp", "Warps the user to a defined location.", "/warp <warpName> ?<user>", new String[] { "teleport", "tpw" },
                new String[] { WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "transportation.warp",
                WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "transportation.warp.0" });
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The shared warp data file gives the location for both teleport cases.
        DataFileDataWarps warps = (DataFileDataWarps) ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getDataFiles().get("datafile_warp");

        switch(args.length) {
            case 1:
                // Console and other non-player senders have no body to move, so they get the
                // invalid-state message.
                if(!(sender instanceof Player)) {
                    ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageInvalidPlayerState(sender, this);
                    return true;
                }

                // An unknown warp name stops here, so teleport is never reached for it; the name
                // is echoed in lowercase.
                if(new DataFileDataWarps().getWarp(args[0]) == null) {
                    ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Invalid warp _0_...", ChatColor.GREEN + args[0].toLowerCase());
                    return true;
                }

                Player player = (Player) sender;
                player.teleport(warps.getWarp(args[0]));
                ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Warping to warp _0_...", ChatColor.GREEN + args[0].toLowerCase());
                break;
            case 2:
                // A sender without the warp.0 node cannot move others and sees only the usage
                // text, the same as for a wrong argument count.
                if(!sender.hasPermission(WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "transportation.warp.0")) {
                    ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageUsage(sender, this);
                    break;
                }

                // Looks the player up by name; null means no match and is reported as offline.
                Player target = Bukkit.getServer().getPlayer(args[1]);

                if(target == null) {
                    ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Player _0_ is offline...", ChatColor.GREEN + args[1]);
                    return true;
                }

                if(new DataFileDataWarps().getWarp(args[0]) == null) {
                    ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Invalid warp _0_...", ChatColor.GREEN + args[0].toLowerCase());
                    return true;
                }

                // Moves the target rather than the sender, and sends the confirmation to the
                // sender.
                target.teleport(warps.getWarp(args[0]));
                ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Warping _1_ to warp _0_...", ChatColor.GREEN + args[0].toLowerCase(), ChatColor.GREEN + target.getName());
                break;
            default:
                ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageUsage(sender, this);
                break;
        }

        // Every branch returns true, so Bukkit never prints its own usage line; usage is already
        // sent through the chat utility.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> toReturn = new ArrayList<String>();

        switch(args.length) {
            case 1:
                // Offers every key in the warp data without filtering by what has been typed; any
                // other argument count returns the empty list.
                toReturn.addAll(((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getDataFiles().get("datafile_warp").getData().keySet());
                break;
            case 2:
                for(final Player player : Bukkit.getServer().getOnlinePlayers())
                    toReturn.add(player.getName());
                break;
        }

        return toReturn;
    }
}
