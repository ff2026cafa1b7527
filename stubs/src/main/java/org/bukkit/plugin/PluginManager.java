// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandMap;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    /**
     * Private, as plugins reach it by reflection.
     */
    private final CommandMap commandMap;
    private final Map<String, Permission> permissions = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(CommandMap commandMap) {
        this.commandMap = commandMap;
    }

    private record Handler(EventPriority priority, Listener listener, Method method) {
    }

    public void addPermission(Permission permission) {
        if (permissions.putIfAbsent(permission.getName().toLowerCase(), permission) != null) {
            throw new IllegalArgumentException("The permission " + permission.getName() + " is already defined");
        }
    }

    public Set<Permission> getPermissions() {
        return new LinkedHashSet<>(permissions.values());
    }

    /**
     * Registers each @EventHandler method that takes one event.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // The plugin argument is ignored here, unlike Bukkit, which throws for a plugin that is
        // not enabled.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) continue;
            method.setAccessible(true);
            handlers.add(new Handler(annotation.priority(), listener, method));
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    /**
     * Runs the handlers that accept the event, by priority; a handler that throws is reported and the
     * rest still run.
     */
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException ex) {
                System.out.println("Could not pass " + event.getEventName() + " to " + handler.listener().getClass().getName());
                ex.getCause().printStackTrace(System.out);
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    public void enablePlugin(JavaPlugin plugin) {
        // Runs onEnable on every call, unlike Bukkit, which skips an already enabled plugin and
        // logs an exception from onEnable rather than passing it on.
        plugin.onEnable();
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
    }
}
