/*
 * Sets up the Permission module. Its constructor names the module and adds the rank command, the
 * rank-set command and a connection listener to the lists the module base class keeps. It then
 * creates an empty map from player UUID to Bukkit PermissionAttachment.
 */
package net.welvono.spigot.servercore.module.permission;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.servercore.module.WelvoNoSpigotServerCoreModule;
import net.welvono.spigot.servercore.module.permission.command.CommandRank;
import net.welvono.spigot.servercore.module.permission.command.CommandRankSet;
import net.welvono.spigot.servercore.module.permission.listener.ListenerPlayerConnection;

import org.bukkit.permissions.PermissionAttachment;

public class WelvoNoSpigotServerCoreModulePermission extends WelvoNoSpigotServerCoreModule
{
  private Map<UUID, PermissionAttachment> playerPermissions;

  public WelvoNoSpigotServerCoreModulePermission()
  {
    super("Permission");

    getWelvoNoSpigotCommandList().addAll(Arrays.asList(new WelvoNoSpigotCommand[] {new CommandRank(), new CommandRankSet()}));
    getWelvoNoSpigotListenerList().addAll(Arrays.asList(new ListenerPlayerConnection()));

    this.playerPermissions = new HashMap<>();
  }

  /**
   * Returns the map itself, so callers that add or remove attachments change the module's own
   * state.
   */
  public Map<UUID, PermissionAttachment> getPlayerPermissions()
  {
    return playerPermissions;
  }
}
