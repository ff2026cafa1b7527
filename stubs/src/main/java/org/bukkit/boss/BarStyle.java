// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.boss;

public enum BarStyle {
    SOLID
}
