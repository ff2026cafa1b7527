// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();
    void setCancelled(boolean cancel);
}
