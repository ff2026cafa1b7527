/*
 * Builds the module named "Economy" by adding four commands (balance, economy, pay, shop) and one
 * inventory listener. It adds them to the command and listener lists inherited from the base
 * module class.
 */
package net.welvono.spigot.servercore.module.economy;

import java.util.Arrays;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.servercore.module.WelvoNoSpigotServerCoreModule;
import net.welvono.spigot.servercore.module.economy.command.CommandBalance;
import net.welvono.spigot.servercore.module.economy.command.CommandEconomy;
import net.welvono.spigot.servercore.module.economy.command.CommandPay;
import net.welvono.spigot.servercore.module.economy.command.CommandShop;
import net.welvono.spigot.servercore.module.economy.listener.ListenerInventory;

public class WelvoNoSpigotServerCoreModuleEconomy extends WelvoNoSpigotServerCoreModule {

  public WelvoNoSpigotServerCoreModuleEconomy() {
    super("Economy");

    // The array is wrapped with Arrays.asList so all four commands go into the inherited list in
    // one addAll call, in the order written.
    this.getWelvoNoSpigotCommandList().addAll(Arrays.asList(new WelvoNoSpigotCommand[]{
        new CommandBalance(),
        new CommandEconomy(),
        new CommandPay(),
        new CommandShop()
    }));

    this.getWelvoNoSpigotListenerList().addAll(Arrays.asList(
        new ListenerInventory()
    ));
  }
}
