/*
 * Clears a player's AFK mark when they move and tells them so, by removing their UUID from the
 * shared "util_data" AFK collection.
 */
package net.welvono.spigot.servercore.module.core.listener;

import net.welvono.spigot.api.event.WelvoNoSpigotListener;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerMoveEvent;

public class ListenerPlayerMove extends WelvoNoSpigotListener {

  @EventHandler(priority = EventPriority.HIGHEST)
  public void onPlayerMove(PlayerMoveEvent event) {
    // The contains check keeps the message limited to players who were marked AFK. Bukkit fires
    // PlayerMoveEvent for head turns as well as steps, so just looking around also clears the
    // mark.
    if (((UtilData) WelvoNoSpigotServerCore
        .getInstance()
        .getWelvoNoSpigotUtilHashMap().get("util_data"))
        .getPlayersAfk().contains(event.getPlayer().getUniqueId())) {
      ((UtilData) WelvoNoSpigotServerCore
          .getInstance()
          .getWelvoNoSpigotUtilHashMap().get("util_data"))
          .getPlayersAfk().remove(event.getPlayer().getUniqueId());

      ((WelvoNoSpigotUtilChat) WelvoNoSpigotServerCore
          .getInstance()
          .getWelvoNoSpigotUtilHashMap().get("util_chat"))
          .message(event.getPlayer(), "You are no longer afk...");
    }
  }
}
