/*
 * Defines the "Cheat" module by passing that name to the base module and filling its inherited
 * lists with six command objects and one damage listener. It does nothing beyond filling the lists
 * the base class exposes.
 */
package net.welvono.spigot.servercore.module.cheat;

import java.util.Arrays;

import net.welvono.spigot.servercore.module.WelvoNoSpigotServerCoreModule;
import net.welvono.spigot.servercore.module.cheat.command.CommandBreak;
import net.welvono.spigot.servercore.module.cheat.command.CommandExperience;
import net.welvono.spigot.servercore.module.cheat.command.CommandFly;
import net.welvono.spigot.servercore.module.cheat.command.CommandHeal;
import net.welvono.spigot.servercore.module.cheat.command.CommandInvincible;
import net.welvono.spigot.servercore.module.cheat.command.CommandSpeed;
import net.welvono.spigot.servercore.module.cheat.listener.ListenerPlayerDamage;

public class WelvoNoSpigotServerCoreModuleCheat extends WelvoNoSpigotServerCoreModule {

    public WelvoNoSpigotServerCoreModuleCheat() {
        super("Cheat");

        // Each command reads the core's permission base in its own constructor, so the core
        // instance must already exist when this module is created.
        this.getWelvoNoSpigotCommandList().addAll(Arrays.asList(
                new CommandBreak(),
                new CommandExperience(),
                new CommandFly(),
                new CommandHeal(),
                new CommandInvincible(),
                new CommandSpeed()
        ));
        this.getWelvoNoSpigotListenerList().addAll(Arrays.asList(
                new ListenerPlayerDamage()
        ));

    }

}
