// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.permissions;

public class Permission {
    private final String name;

    public Permission(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
