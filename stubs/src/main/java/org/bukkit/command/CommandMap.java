// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;

/**
 * The commands that can be run, by name, alias and "prefix:name".
 */
public class CommandMap {
    private final Map<String, Command> knownCommands = new HashMap<>();

    public boolean register(String fallbackPrefix, Command command) {
        knownCommands.put(fallbackPrefix.toLowerCase() + ":" + command.getName().toLowerCase(), command);
        knownCommands.putIfAbsent(command.getName().toLowerCase(), command);
        for (String alias : command.getAliases()) knownCommands.putIfAbsent(alias.toLowerCase(), command);
        return knownCommands.get(command.getName().toLowerCase()) == command;
    }

    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase());
    }

    /**
     * Runs "label args..."; a command that throws is reported to the sender and the server goes on.
     */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ", -1);
        Command target = getCommand(parts[0]);
        if (target == null) {
            sender.sendMessage("Unknown command /" + parts[0] + ".");
            return false;
        }
        try {
            target.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable ex) {
            ex.printStackTrace(System.out);
            sender.sendMessage(ChatColor.RED + "The command /" + parts[0] + " failed with an internal error.");
        }
        return true;
    }

    /**
     * Null when there is no such command or the sender may not run it.
     */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ", -1);
        Command target = getCommand(parts[0]);
        if (target == null || !target.testPermissionSilent(sender)) return null;
        return target.tabComplete(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }
}
