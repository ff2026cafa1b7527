/*
 * Empty abstract base type implementing Bukkit's Listener marker interface, with no members.
 */
package net.welvono.spigot.api.event;

import org.bukkit.event.Listener;

public abstract class WelvoNoSpigotListener implements Listener {
}
