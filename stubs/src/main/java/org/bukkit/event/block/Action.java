// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_AIR
}
