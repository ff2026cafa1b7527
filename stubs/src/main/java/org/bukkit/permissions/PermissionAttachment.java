// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.permissions;

import java.util.HashMap;
import java.util.Map;

/**
 * Nodes a plugin sets on a player, held until the player removes the attachment.
 */
public class PermissionAttachment {
    private final Map<String, Boolean> permissions = new HashMap<>();

    public void setPermission(String name, boolean value) {
        permissions.put(name.toLowerCase(), value);
    }

    public Map<String, Boolean> getPermissions() {
        return new HashMap<>(permissions);
    }
}
