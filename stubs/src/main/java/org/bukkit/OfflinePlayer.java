// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();
    UUID getUniqueId();
    boolean isOnline();
    boolean hasPlayedBefore();
    /**
     * Null unless the player is online.
     */
    Player getPlayer();
}
