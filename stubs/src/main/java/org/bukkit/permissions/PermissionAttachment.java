// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.permissions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Nodes a plugin sets on a player, held until the player removes the attachment.
 */
public class PermissionAttachment {
    private final JavaPlugin plugin;
    private final Player permissible;
    private final Map<String, Boolean> permissions = new HashMap<>();

    public PermissionAttachment(JavaPlugin plugin, Player permissible) {
        this.plugin = plugin;
        this.permissible = permissible;
    }

    public void setPermission(String name, boolean value) {
        permissions.put(name.toLowerCase(), value);
    }

    public Map<String, Boolean> getPermissions() {
        return new HashMap<>(permissions);
    }

    public JavaPlugin getPlugin() { return plugin; }
    public Player getPermissible() { return permissible; }
}
