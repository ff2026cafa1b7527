/*
 * When a player quits while the "util_data" helper reports them in staff mode, that helper's
 * activateNormal is called for them. As a result, staff mode is not carried past the player's
 * departure.
 */
package net.welvono.spigot.servercore.module.admin.listener;

import net.welvono.spigot.api.event.WelvoNoSpigotListener;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Contains connection bindings.
 * */
public class ListenerPlayerConnection extends WelvoNoSpigotListener {

    @EventHandler
    public void onLeave(PlayerQuitEvent event) {
        if (((UtilData)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).isInStaffMode(event.getPlayer())) {
            ((UtilData)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).activateNormal(event.getPlayer());
        }
    }

}
