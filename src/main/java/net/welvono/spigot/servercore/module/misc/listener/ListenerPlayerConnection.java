/*
 * On each join, looks up the joining player's DataFileUser in the util_data helper's user map by
 * UUID, and constructs a fresh DataFileUser for that UUID when the map holds none.
 */
package net.welvono.spigot.servercore.module.misc.listener;

import net.welvono.spigot.api.event.WelvoNoSpigotListener;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.DataFileUser;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;

public class ListenerPlayerConnection extends WelvoNoSpigotListener
{
  @EventHandler
  public void onPlayerJoin(PlayerJoinEvent event)
  {
    // The map is read twice: once to test for null and once to take the stored entry.
    DataFileUser user =

        ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap()
            .get("util_data")).getUsers().get(event.getPlayer().getUniqueId()) != null

          ? ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
            ("util_data")).getUsers().get(event.getPlayer().getUniqueId())

          : new DataFileUser(event.getPlayer().getUniqueId());

  }
}
