/*
 * Refuses logins while the player's stored ban time is still in the future, and otherwise caches
 * the player's loaded DataFileUser in the shared "util_data" users map for the session. On join it
 * shows the configured join message, creates a per-player scoreboard, stores it and attaches it,
 * and adds the player to the boss bar when one exists. On quit it shows the configured quit
 * message and removes both the scoreboard and the cached user. The economy commands rely on this
 * cache: they read an online player's record from the users map and load a fresh DataFileUser for
 * offline players.
 */
package net.welvono.spigot.servercore.module.core.listener;

import java.time.LocalDateTime;

import net.welvono.spigot.api.event.WelvoNoSpigotListener;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.DataFileUser;
import net.welvono.spigot.servercore.data.config.core.DataFileConfigCore;
import net.welvono.spigot.servercore.data.config.core.DataFileConfigScoreboard;
import net.welvono.spigot.servercore.misc.WelvoNoSpigotServerCoreScoreboard;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ListenerPlayerConnection extends WelvoNoSpigotListener {

  /**
   * HIGHEST priority runs after the lower-priority handlers, so the ALLOWED check below sees their
   * decision; logins they already refused are never loaded or cached.
   */
  @EventHandler(priority = EventPriority.HIGHEST)
  public void onPlayerLogin(PlayerLoginEvent event) {
    if (event.getResult() == org.bukkit.event.player.PlayerLoginEvent.Result.ALLOWED) {
      // A DataFileUser is loaded by UUID for every allowed login; if not banned, this same object
      // is cached, so later commands see it as the online player's record.
      DataFileUser dataFileUser = new DataFileUser(event.getPlayer().getUniqueId());

      // The ban is an epoch-millisecond time, so a value at or before now (including 0) lets the
      // login through.
      if (dataFileUser.getBanMillis() > System.currentTimeMillis()) {
        event.setResult(org.bukkit.event.player.PlayerLoginEvent.Result.KICK_BANNED);

        // The remaining time is cut to whole seconds: 90,500 ms left gives 90, which is added to
        // the local clock to find the end date.
        long seconds = (dataFileUser.getBanMillis() - System.currentTimeMillis()) / 1000;
        LocalDateTime date = LocalDateTime.now().plusSeconds(seconds);

        // Only month/day/year is shown, with no time of day, so a ban ending later today shows
        // today's date.
        event.setKickMessage("" + ChatColor.RED + ChatColor.BOLD +
            "YOU HAVE BEEN BANNED UNTIL" +
            "\n" +
            date.getMonthValue() + "/"
            + date.getDayOfMonth() + "/"
            + date.getYear());
      } else {
        ((UtilData) WelvoNoSpigotServerCore
            .getInstance()
            .getWelvoNoSpigotUtilHashMap().get("util_data"))
            .getUsers().put(dataFileUser.getUniqueId(), dataFileUser);
      }
    }
  }

  @EventHandler(priority = EventPriority.HIGHEST)
  public void onPlayerJoin(PlayerJoinEvent event) {
    // Colour codes are translated before {PLAYERNAME} is replaced, so an '&' in a player name
    // stays literal.
    event.setJoinMessage(ChatColor.translateAlternateColorCodes('&',
        (String) new DataFileConfigCore().getData().get("message_join"))
        .replace("{PLAYERNAME}", event.getPlayer().getName()));

    // Create Player Scoreboard
    ((UtilData) WelvoNoSpigotServerCore
        .getInstance()
        .getWelvoNoSpigotUtilHashMap().get("util_data"))
        .getPlayerScoreboards().put(event.getPlayer().getUniqueId(),
        new WelvoNoSpigotServerCoreScoreboard(
            (String) new DataFileConfigScoreboard().getData().get("scoreboard_title"),
            event.getPlayer().getUniqueId()));

    // Set Player Scoreboard
    event.getPlayer().setScoreboard(
        ((UtilData) WelvoNoSpigotServerCore
            .getInstance()
            .getWelvoNoSpigotUtilHashMap().get("util_data"))
            .getPlayerScoreboards().get(event.getPlayer().getUniqueId()).getScoreboard());

    // Show the boss bar, which exists only while bossbar_enabled is true
    if (((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getBossbar() != null) {
      ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getBossbar().addPlayer(event.getPlayer());
    }
  }

  @EventHandler(priority = EventPriority.HIGHEST)
  public void onPlayerQuit(PlayerQuitEvent event) {
    // Uses the same translate-then-replace steps as the join message, but with the "message_quit"
    // key.
    event.setQuitMessage(ChatColor.translateAlternateColorCodes('&',
        (String) new DataFileConfigCore().getData().get("message_quit"))
        .replace("{PLAYERNAME}", event.getPlayer().getName()));

    // Remove a Player's Scoreboard
    ((UtilData) WelvoNoSpigotServerCore
        .getInstance()
        .getWelvoNoSpigotUtilHashMap().get("util_data"))
        .getPlayerScoreboards().remove(event.getPlayer().getUniqueId());

    // Remove a DataFile User
    ((UtilData) WelvoNoSpigotServerCore
        .getInstance()
        .getWelvoNoSpigotUtilHashMap().get("util_data"))
        .getUsers().remove(event.getPlayer().getUniqueId());
  }
}
