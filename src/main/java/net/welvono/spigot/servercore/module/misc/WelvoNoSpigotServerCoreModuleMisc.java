/*
 * Builds the "Misc" module when it is constructed, filling its command list with the ender chest,
 * nickname and workbench commands and its listener list with the chat and connection listeners.
 */
package net.welvono.spigot.servercore.module.misc;

import java.util.Arrays;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.event.WelvoNoSpigotListener;
import net.welvono.spigot.servercore.module.WelvoNoSpigotServerCoreModule;
import net.welvono.spigot.servercore.module.misc.command.CommandEnderChest;
import net.welvono.spigot.servercore.module.misc.command.CommandNickname;
import net.welvono.spigot.servercore.module.misc.command.CommandWorkbench;
import net.welvono.spigot.servercore.module.misc.listener.ListenerPlayerChat;
import net.welvono.spigot.servercore.module.misc.listener.ListenerPlayerConnection;

public class WelvoNoSpigotServerCoreModuleMisc extends WelvoNoSpigotServerCoreModule
{
  /******************************************************
   *                  -- SELF --
   ******************************************************/

  public WelvoNoSpigotServerCoreModuleMisc()
  {
    // The parent constructor must run first, so the name is set before the lists below are filled;
    // Arrays.asList only wraps each array, and addAll copies its elements into the module's lists.
    super("Misc");

    // commands.
    getWelvoNoSpigotCommandList().addAll(Arrays.asList(
        new WelvoNoSpigotCommand[]{
            new CommandEnderChest(),
            new CommandNickname(),
            new CommandWorkbench()}));

    // listeners.
    getWelvoNoSpigotListenerList().addAll(Arrays.asList(
        new WelvoNoSpigotListener[]{
            new ListenerPlayerChat(),
            new ListenerPlayerConnection()}));
  }
}
