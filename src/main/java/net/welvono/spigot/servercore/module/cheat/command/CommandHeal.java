/*
 * Implements /heal, which restores health, food and saturation either for the sender or, with one
 * name argument, for another online player. Zero arguments require a player sender, one argument
 * looks up the name and refuses anyone not online, and more arguments print the usage text. Each
 * success ends with a green confirmation through the chat helper.
 */
package net.welvono.spigot.servercore.module.cheat.command;

import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHeal extends WelvoNoSpigotCommand {

    public CommandHeal() {
        super(
                "heal",
                "Heals a user completely.",
                "/heal ?<user>",
                new String[] {

                },
                new String[] {
                        WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "cheat.heal"
                });
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        switch (args.length) {
            case 0:
                if (!(sender instanceof Player)) {
                    ((WelvoNoSpigotUtilChat)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageInvalidPlayerState(sender, this);
                    return true;
                }
                // The sender is held as an OfflinePlayer, and since they are online, getPlayer()
                // returns them, so the calls below act on the sender.
                OfflinePlayer offlinePlayer = (Player) sender;
                // Health is taken from getHealthScale(); a food level of 20 is the full hunger
                // bar, and saturation is set to 10.
                offlinePlayer.getPlayer().setHealth(offlinePlayer.getPlayer().getHealthScale());
                offlinePlayer.getPlayer().setFoodLevel(20);
                offlinePlayer.getPlayer().setSaturation(10F);
                ((WelvoNoSpigotUtilChat)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Fully _0_...",
                        ChatColor.GREEN + "healed");
                break;
            case 1:
                // getOfflinePlayer by name always returns an object, but getPlayer() on it is null
                // unless that user is online. So a target who is not online is refused.
                OfflinePlayer target = Bukkit.getServer().getOfflinePlayer(args[0]);
                if (target.getPlayer() == null) {
                    ((WelvoNoSpigotUtilChat)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Invalid player _0_...",
                            ChatColor.RED + args[0]);
                    return true;
                }
                target.getPlayer().setHealth(target.getPlayer().getHealthScale());
                target.getPlayer().setFoodLevel(20);
                target.getPlayer().setSaturation(10F);
                ((WelvoNoSpigotUtilChat)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Fully _1_ _0_...",
                        ChatColor.GREEN + target.getName(),
                        ChatColor.GREEN + "healed");
                break;
            default:
                ((WelvoNoSpigotUtilChat)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageUsage(sender, this);
                break;
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // Returning null lets Bukkit fall back to its default completion of online player names
        // for every argument.
        return null;
    }
}
