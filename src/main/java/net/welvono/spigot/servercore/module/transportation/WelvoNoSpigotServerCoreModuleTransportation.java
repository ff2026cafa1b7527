/*
 * Defines the module registered as "Transportation", which adds the warp and warp-set commands to
 * its command list when it is constructed.
 */
package net.welvono.spigot.servercore.module.transportation;

import java.util.Arrays;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.servercore.module.WelvoNoSpigotServerCoreModule;
import net.welvono.spigot.servercore.module.transportation.command.CommandWarp;
import net.welvono.spigot.servercore.module.transportation.command.CommandWarpSet;

public class WelvoNoSpigotServerCoreModuleTransportation extends WelvoNoSpigotServerCoreModule {

    /**
     * Both commands are created once for each instance of this module.
     */
    public WelvoNoSpigotServerCoreModuleTransportation() {
        super("Transportation");

        /** Add Commands */
        getWelvoNoSpigotCommandList().addAll(Arrays.asList(new WelvoNoSpigotCommand[] {
                new CommandWarp(),
                new CommandWarpSet()
        }));
    }

}
