/*
 * Holds the name, description, usage, aliases and permissions of one command, and routes Bukkit's
 * execution and tab completion to the two abstract methods a subclass implements. buildCommand
 * wraps them in a standalone Command whose execute passes itself as the command argument.
 * buildCommandExecutor and buildTabCompleter return adapters that the plugin attaches to a command
 * declared in plugin.yml.
 */
package net.welvono.spigot.api.command;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public abstract class WelvoNoSpigotCommand {

    private final String name;
    private final String description;
    private final String usage;
    private final String[] aliases;
    private final String[] permissions;

    public WelvoNoSpigotCommand(String name, String description, String usage, String[] aliases, String[] permissions) {
        this.name = name;
        this.description = description;
        this.usage = usage;
        this.aliases = aliases;
        this.permissions = permissions;
    }

    public Command buildCommand() {
        // Aliases go through getAliases, so the aliases array must not be null here.
        return new Command(name, description, usage, getAliases()) {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                return onCommand(sender, this, label, args);
            }
        };
    }

    public CommandExecutor buildCommandExecutor() {
        return new CommandExecutor() {
            @Override
            public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
                return WelvoNoSpigotCommand.this.onCommand(sender, command, label, args);
            }
        };
    }

    public TabCompleter buildTabCompleter() {
        return new TabCompleter() {
            @Override
            public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
                return WelvoNoSpigotCommand.this.onTabComplete(sender, command, alias, args);
            }
        };
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public String getUsage() {
        return this.usage;
    }

    /**
     * Arrays.asList gives a fixed-size view over the array: set writes through to it, while add
     * and remove throw.
     */
    public List<String> getAliases() {
        return Arrays.asList(aliases);
    }

    /**
     * Returns the array itself; the plugin reads only element 0.
     */
    public String[] getPermissions() {
        return this.permissions;
    }

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
    public abstract List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);

}
