/*
 * Rewrites the chat format for players whose stored user data carries a rank, so each line shows
 * the rank prefix, the nickname or account name, an optional rank suffix and a » separator before
 * the message. The user record comes from the util_data helper's user map, keyed by player UUID.
 * Players without a rank keep the server's default format.
 */
package net.welvono.spigot.servercore.module.misc.listener;

import net.welvono.spigot.api.event.WelvoNoSpigotListener;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.DataFileUser;
import net.welvono.spigot.servercore.data.config.permission.DataFileDataRanks;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ListenerPlayerChat extends WelvoNoSpigotListener
{
  @EventHandler
  public void onPlayerChat(AsyncPlayerChatEvent event)
  {
    DataFileUser user = ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get
        ("util_data")).getUsers().get(event.getPlayer().getUniqueId());

    DataFileDataRanks.Rank rank = user.getRank();

    if(rank != null)
    {
      // The message is embedded in the format string, so '%' must be escaped
      String message = ChatColor.translateAlternateColorCodes('&', event.getMessage()).replace("%", "%%");

      // Example: prefix &c[Admin], no nickname, no suffix, player Steve, message 50%. The format
      // becomes §c[Admin]§7 Steve §8§l»§r 50%%, which prints as 50%.
      event.setFormat
      (
        ChatColor.translateAlternateColorCodes('&', rank.getPrefix()) + ChatColor.GRAY + " " +
        ( user.getNickname().isEmpty() ? event.getPlayer().getName() : ChatColor.translateAlternateColorCodes('&', user.getNickname()) ) +
        " " + ( rank.getSuffix().isEmpty() ?
          "" + ChatColor.DARK_GRAY + ChatColor.BOLD + "»" + ChatColor.RESET + " " +
          message
          : ChatColor.translateAlternateColorCodes('&', rank.getSuffix()) + " " + ChatColor.GRAY + ChatColor.BOLD +
          "»" + ChatColor.RESET + " " + message )
      );
    }
  }
}
