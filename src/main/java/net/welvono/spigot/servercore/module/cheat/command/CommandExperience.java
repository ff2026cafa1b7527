/*
 * Declares /experience (aliases exp and xp) with a usage line for setting, adding or subtracting a
 * user's experience, but running it only sends the chat helper's maintenance notice. Tab
 * completion is the only part that follows the usage line.
 */
package net.welvono.spigot.servercore.module.cheat.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandExperience extends WelvoNoSpigotCommand {

    public CommandExperience() {
        super(
                "experience",
                "Accesses a User's experience points.",
                "/experience <user> ?<<set|add|sub> <amount>>",
                new String[] {
                        "exp",
                        "xp"
                },
                new String[] {
                        WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "cheat.experience"
                }
        );
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        ((WelvoNoSpigotUtilChat)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageFeatureMaintanence(sender);
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> toReturn = new ArrayList<>();
        switch (args.length) {
            case 1:
                // The first argument is offered the name of every player the server has a record
                // of, whether online or not.
                for (OfflinePlayer offlinePlayer : Bukkit.getServer().getOfflinePlayers()) {
                    toReturn.add(offlinePlayer.getName());
                }
                break;
            case 2:
                // The second argument is offered the three operation names from the usage line;
                // nothing is suggested for the amount.
                toReturn.addAll(Arrays.asList("set", "add", "sub"));
                break;
            default:
                break;
        }
        return toReturn;
    }

}
