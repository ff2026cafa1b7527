/*
 * Implements /invincible (aliases god and godmode), which flips the invincible flag on a
 * DataFileUser record for the sender or a named user. Online players' records come from the
 * "util_data" helper's users map, keyed by UUID, while an offline target gets a new DataFileUser
 * built from its UUID. The new state is never read back, and the message only says the flag is
 * being toggled.
 */
package net.welvono.spigot.servercore.module.cheat.command;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.DataFileUser;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandInvincible extends WelvoNoSpigotCommand {

    public CommandInvincible() {
        super(
                "invincible",
                "Toggles a user's invincibility.",
                "/invincible ?<user>",
                new String[] {
                        "god",
                        "godmode"
                },
                new String[] {
                        WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "cheat.invincible",
                        WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "cheat.invincible.0",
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
                OfflinePlayer offlinePlayer = (Player) sender;
                // The sender is online, so their record is looked up in the users map; the toggle
                // reads the current value and writes its negation.
                DataFileUser dataFileUser = ((UtilData)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(offlinePlayer.getUniqueId());
                dataFileUser.setInvincible(!dataFileUser.isInvincible());
                ((WelvoNoSpigotUtilChat)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender,
                        "Toggling invincibility..."
                );
                break;
            case 1:
                // Looking up by name returns an object even for names the server has never seen,
                // so this branch toggles the flag for whatever name is typed.
                OfflinePlayer target = Bukkit.getServer().getOfflinePlayer(args[0]);
                // isOnline picks the record. An online target gets the shared map entry, so the
                // change is visible to anything else reading the map. An offline target gets a
                // newly built record keyed by its UUID.
                DataFileUser targetUser = (target.isOnline()) ?
                        ((UtilData)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(target.getUniqueId())
                        :
                        new DataFileUser(target.getUniqueId());
                targetUser.setInvincible(!targetUser.isInvincible());
                ((WelvoNoSpigotUtilChat)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender,
                        "Toggling invincibility for _0_...",
                        ChatColor.GREEN + target.getName()
                );
                break;
            default:
                ((WelvoNoSpigotUtilChat)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageUsage(sender, this);
                break;
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> toReturn = new ArrayList<>();
        switch (args.length) {
            case 1:
                // Suggests every known player name for the first argument, matching the branch
                // that accepts any name.
                for (OfflinePlayer offlinePlayer : Bukkit.getServer().getOfflinePlayers()) {
                    toReturn.add(offlinePlayer.getName());
                }
                break;
            default:
                break;
        }
        return toReturn;
    }

}
