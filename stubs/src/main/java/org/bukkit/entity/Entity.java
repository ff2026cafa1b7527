// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.entity;

import java.util.UUID;

public interface Entity {
    UUID getUniqueId();
}
