// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
