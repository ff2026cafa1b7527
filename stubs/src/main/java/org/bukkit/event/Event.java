// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.event;

/**
 * Base of every event; the cancelled flag serves the events that implement Cancellable.
 */
public abstract class Event {
    private boolean cancelled;

    public String getEventName() {
        return getClass().getSimpleName();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
