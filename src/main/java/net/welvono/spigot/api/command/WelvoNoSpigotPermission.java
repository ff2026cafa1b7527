/*
 * Describes one permission node for registration with the server; buildPermission creates a Bukkit
 * Permission from the node alone, so a description given to the two-argument constructor never
 * reaches the server.
 */
package net.welvono.spigot.api.command;

import org.bukkit.permissions.Permission;

public class WelvoNoSpigotPermission {

    private final String node;
    private final String description;

    public WelvoNoSpigotPermission(String node) {
        this.node = node;
        this.description = null;
    }

    /**
     * @deprecated
     * Prefer to use {@link WelvoNoSpigotPermission#WelvoNoSpigotPermission(String)}
     */
    @Deprecated
    public WelvoNoSpigotPermission(String node, String description) {
        this.node = node;
        this.description = description;
    }

    public Permission buildPermission() {
        return new Permission(node);
    }

    public String getNode() {
        return node;
    }

    public String getDescription() {
        return description;
    }

}
