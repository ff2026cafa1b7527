// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public abstract class Command {
    private final String name;
    private String description;
    private String usageMessage;
    private List<String> aliases;
    private String permission;

    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.description = description;
        this.usageMessage = usageMessage;
        this.aliases = new ArrayList<>(aliases);
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /**
     * The names of the online players that start with the last argument.
     */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> names = new ArrayList<>();
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            if (player.getName().toLowerCase().startsWith(last)) names.add(player.getName());
        }
        return names;
    }

    /**
     * True when the sender may run the command; otherwise the sender is told so.
     */
    public boolean testPermission(CommandSender sender) {
        if (testPermissionSilent(sender)) return true;
        sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
        return false;
    }

    public boolean testPermissionSilent(CommandSender sender) {
        return permission == null || permission.isEmpty() || sender.hasPermission(permission);
    }

    /**
     * Leaves the names it was registered under in place; register adds them anew.
     */
    public boolean unregister(CommandMap commandMap) {
        return true;
    }

    public String getName() { return name; }
    public void setDescription(String description) { this.description = description; }
    public String getUsage() { return usageMessage; }
    public void setUsage(String usage) { this.usageMessage = usage; }
    public List<String> getAliases() { return aliases; }
    public void setAliases(List<String> aliases) { this.aliases = new ArrayList<>(aliases); }
    public void setPermission(String permission) { this.permission = permission; }
}
