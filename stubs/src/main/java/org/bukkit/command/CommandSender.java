// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    boolean hasPermission(String name);
    String getName();
}
