/*
 * Toggles whether the sender or a named online player may fly, and reports the new state through
 * the shared chat utility. Every path returns true, so the usage text is only ever sent by the
 * default branch.
 */
package net.welvono.spigot.servercore.module.cheat.command;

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
 * Command "/fly", gated by the permission base plus "cheat.fly". With no argument it toggles
 * whether the sender may fly, otherwise whether the named online player may.
 */
public class CommandFly extends WelvoNoSpigotCommand {

    /**
     * Registers "/fly" with no aliases and two permission nodes built from the plugin's permission
     * base.
     */
    public CommandFly() {
        super(
                "fly",
                "Toggles whether a user may fly.",
                "/fly ?<user>",
                new String[] {

                },
                new String[] {
                        WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "cheat.fly",
                        WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "cheat.fly.0"
                });
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The argument count picks the target: none means the sender, one names another player,
        // and more gets the usage message.
        switch (args.length) {
            case 0:
                if (!(sender instanceof Player)) {
                    ((WelvoNoSpigotUtilChat)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageInvalidPlayerState(sender, this);
                    return true;
                }
                Player player = (Player) sender;
                // Flipping getAllowFlight is the whole toggle, so the reply reads the value back
                // afterwards instead of tracking it separately.
                player.setAllowFlight(!player.getAllowFlight());
                ((WelvoNoSpigotUtilChat)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Flight _0_...",
                        ChatColor.GREEN + (player.getAllowFlight() ? "enabled" : "disabled"));
                break;
            case 1:
                // getPlayer only finds players who are online, so an offline or unknown name ends
                // in the "Invalid player" reply.
                Player target = Bukkit.getServer().getPlayer(args[0]);
                if (target == null) {
                    ((WelvoNoSpigotUtilChat)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Invalid player _0_...",
                            ChatColor.RED + args[0]);
                    return true;
                }
                // The placeholders are filled in argument order, so _0_ is the name and _1_ the
                // state. For example, the console's "/fly Alice" on an Alice who may fly replies
                // "Flight disabled for Alice...".
                target.setAllowFlight(!target.getAllowFlight());
                ((WelvoNoSpigotUtilChat)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Flight _1_ for _0_...",
                        ChatColor.GREEN + target.getName(),
                        ChatColor.GREEN + (target.getAllowFlight() ? "enabled" : "disabled"));
                break;
            default:
                ((WelvoNoSpigotUtilChat)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageUsage(sender, this);
                break;
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // Returning null lets Bukkit suggest online player names.
        return null;
    }
}
