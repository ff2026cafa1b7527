/*
 * Keeps per-player permission data in step with connections. On join it reloads permissions for
 * the player's UUID, reusing the user data cached by the data utility when there is an entry. On
 * quit it drops that UUID from the permission module's player-permissions map, so each join
 * rebuilds the player's entry rather than keeping it after they leave.
 */
package net.welvono.spigot.servercore.module.permission.listener;

import net.welvono.spigot.api.event.WelvoNoSpigotListener;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.DataFileUser;
import net.welvono.spigot.servercore.module.permission.WelvoNoSpigotServerCoreModulePermission;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ListenerPlayerConnection extends WelvoNoSpigotListener {

    /** On Player Join.
     *  - Reload User's Data, If it Already Exists
     *  - Create User's Data
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // A cached DataFileUser for this UUID is reused; if there is none, a new one is built for
        // the same UUID, so permissions are reloaded either way.
        if(((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(event.getPlayer().getUniqueId()) != null)
            ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(event.getPlayer().getUniqueId()).reloadPermissions();
        else
            new DataFileUser(event.getPlayer().getUniqueId()).reloadPermissions();
    }

    /* Remove Player's Permissions Data On Quit */
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        ((WelvoNoSpigotServerCoreModulePermission) ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getModules().get("module_permission")).getPlayerPermissions().remove(event.getPlayer().getUniqueId());
    }

}
