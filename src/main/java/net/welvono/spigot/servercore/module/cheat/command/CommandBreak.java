/*
 * Implements /break (alias demolish), which sets the block a player is looking at to air. It needs
 * a player sender and no arguments; anything else gets the chat helper's invalid-state or usage
 * message. Tab completion never suggests anything.
 */
package net.welvono.spigot.servercore.module.cheat.command;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandBreak extends WelvoNoSpigotCommand {

    public CommandBreak() {
        super(
                "break",
                "Breaks the block a user is looking at.",
                "/break",
                new String[] {
                        "demolish"
                },
                new String[] {
                        WelvoNoSpigotServerCore.getInstance().getPermissionBase() + "cheat.break"
                });
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            ((WelvoNoSpigotUtilChat)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).messageInvalidPlayerState(sender, this);
            return true;
        }
        Player player = (Player)sender;
        switch (args.length) {
            case 0:
                // With a null set only air counts as see-through, and 50 caps the search distance
                // in blocks, so the first non-air block within that range is cleared.
                player.getTargetBlock(null, 50).setType(Material.AIR);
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
        // The switch has only a default case, so an empty list is returned for every argument
        // count.
        switch (args.length) {
            default:
                break;
        }
        return toReturn;
    }

}
