/*
 * Cancels every move event for a player whom the "util_data" helper reports as frozen, which holds
 * them in place. Players who are not frozen are left untouched.
 */
package net.welvono.spigot.servercore.module.admin.listener;

import net.welvono.spigot.api.event.WelvoNoSpigotListener;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Contains movement bindings.
 * */
public class ListenerPlayerMove extends WelvoNoSpigotListener {

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        if (((UtilData)WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).isFrozen(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

}
