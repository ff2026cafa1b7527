/*
 * Base class for a Spigot plugin that collects commands, permissions, listeners, tasks and helper
 * utilities in lists and maps, and hands each list to the server through a matching register
 * method. The constructor stores itself as the static instance, creates the data folder, builds
 * the empty collections and the utilities, and logs a greeting through the logger utility.
 * Subclasses fill the collections through the getters, which return the live objects, and then
 * call the register methods. Each register method walks its list once, so entries added after that
 * call are not registered.
 */
package net.welvono.spigot.api;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.command.WelvoNoSpigotPermission;
import net.welvono.spigot.api.event.WelvoNoSpigotListener;
import net.welvono.spigot.api.util.WelvoNoSpigotUtil;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilItem;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilLogger;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.fusesource.jansi.Ansi;

public abstract class WelvoNoSpigotPlugin extends JavaPlugin {

    /**
     * Static, so getInstance returns the most recently constructed plugin.
     */
    private static WelvoNoSpigotPlugin welvoNoSpigotPlugin;

    private String permissionBase;
    private String pluginPrefix;
    private List<WelvoNoSpigotCommand> welvoNoSpigotCommandList;
    private List<WelvoNoSpigotPermission> welvoNoSpigotPermissionList;
    private List<WelvoNoSpigotListener> welvoNoSpigotListenerList;
    /**
     * Keyed by a task name; nothing in this class reads it besides its getter.
     */
    private Map<String, BukkitRunnable> welvoNoSpigotTaskList;
    private Map<String, WelvoNoSpigotUtil> welvoNoSpigotUtilHashMap;

    public WelvoNoSpigotPlugin(String permissionBase) {
        welvoNoSpigotPlugin = this;
        this.permissionBase = permissionBase;
        // Set before registerUtils because the chat utility is given this string; a later
        // setPluginPrefix does not change the value already passed to it.
        this.pluginPrefix = getDescription().getName();
        getDataFolder().mkdirs();
        welvoNoSpigotCommandList = new ArrayList<>();
        welvoNoSpigotPermissionList = new ArrayList<>();
        welvoNoSpigotListenerList = new ArrayList<>();
        welvoNoSpigotTaskList = new HashMap<>();
        welvoNoSpigotUtilHashMap = new HashMap<>();
        // Must run before the next line, which looks up the logger under the key util_logger.
        registerUtils();
        ((WelvoNoSpigotUtilLogger) getWelvoNoSpigotUtilHashMap().get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.GREEN, "On behalf of all the members from WelvoNo, we thank you for downloading and installing _0_!!", Ansi.ansi().fg(Ansi.Color.RED).bold() + getDescription().getName());
    }

    public static WelvoNoSpigotPlugin getInstance() {
        return welvoNoSpigotPlugin;
    }

    public String getPermissionBase() {
        return permissionBase;
    }

    public String getPluginPrefix() {
        return pluginPrefix;
    }

    public void setPluginPrefix(String pluginPrefix) {
        this.pluginPrefix = pluginPrefix;
    }

    public List<WelvoNoSpigotCommand> getWelvoNoSpigotCommandList() {
        return welvoNoSpigotCommandList;
    }

    public List<WelvoNoSpigotPermission> getWelvoNoSpigotPermissionList() {
        return welvoNoSpigotPermissionList;
    }

    public List<WelvoNoSpigotListener> getWelvoNoSpigotListenerList() {
        return welvoNoSpigotListenerList;
    }

    public Map<String, BukkitRunnable> getWelvoNoSpigotTaskList() {
        return welvoNoSpigotTaskList;
    }

    public Map<String, WelvoNoSpigotUtil> getWelvoNoSpigotUtilHashMap() {
        return welvoNoSpigotUtilHashMap;
    }

    public CommandMap getCommandMap() {
        // Stays null if the field is missing, which prints a stack trace, or if any other error
        // occurs, which is silent; callers then receive null.
        CommandMap toReturn = null;

        try {
            try {
                // The server's command map is only reachable through the plugin manager's private field
                Field commandMapField = Bukkit.getPluginManager().getClass().getDeclaredField("commandMap");
                commandMapField.setAccessible(true);
                toReturn = (CommandMap) commandMapField.get(getServer().getPluginManager());
            } catch(NoSuchFieldException ex) {
                ex.printStackTrace();
            }
        } catch(Throwable ignored) {

        }

        return toReturn;
    }

    public abstract void onEnable();
    public abstract void onDisable();
    public void registerCommands() {
        for(WelvoNoSpigotCommand command : welvoNoSpigotCommandList) {
            // The command must be declared in plugin.yml, since getCommand looks it up there.
            // Unregistering first matters because Bukkit applies new aliases only to an
            // unregistered command; the last line registers it again with its name as the fallback
            // prefix.
            getCommand(command.getName()).unregister(getCommandMap());
            getCommand(command.getName()).setExecutor(command.buildCommandExecutor());
            getCommand(command.getName()).setTabCompleter(command.buildTabCompleter());
            getCommand(command.getName()).setAliases(command.getAliases());
            getCommand(command.getName()).setDescription(command.getDescription());
            // Only the first permission is used; an empty array yields the empty string.
            getCommand(command.getName()).setPermission(command.getPermissions().length==0 ? "" : command.getPermissions()[0]);
            getCommand(command.getName()).setUsage(command.getUsage());
            getCommandMap().register(command.getName(), getCommand(command.getName()));
        }
    }
    public void registerPermissions() {
        for(WelvoNoSpigotPermission permission : welvoNoSpigotPermissionList) {
            // Bukkit's addPermission throws when a permission with the same name is already
            // registered, which ends the loop.
            getServer().getPluginManager().addPermission(permission.buildPermission());
        }
    }
    public void registerListeners() {
        for(WelvoNoSpigotListener listener : welvoNoSpigotListenerList) {
            getServer().getPluginManager().registerEvents(listener, this);
        }
    }
    public void registerUtils() {
        // The constructor depends on the key util_logger.
        welvoNoSpigotUtilHashMap.put("util_logger", new WelvoNoSpigotUtilLogger());
        welvoNoSpigotUtilHashMap.put("util_chat", new WelvoNoSpigotUtilChat(pluginPrefix));
        welvoNoSpigotUtilHashMap.put("util_item", new WelvoNoSpigotUtilItem());
    }
    /**
     * Empty hook for subclasses to override.
     */
    public void registerMisc() {

    }

}
