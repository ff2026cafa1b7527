/*
 * Groups the admin commands and listeners into one module named "Admin". The constructor only
 * fills the inherited lists. Nothing is registered until the base class's register methods are
 * called.
 */
package net.welvono.spigot.servercore.module.admin;

import java.util.Arrays;

import net.welvono.spigot.servercore.module.WelvoNoSpigotServerCoreModule;
import net.welvono.spigot.servercore.module.admin.command.CommandBan;
import net.welvono.spigot.servercore.module.admin.command.CommandFreeze;
import net.welvono.spigot.servercore.module.admin.command.CommandKick;
import net.welvono.spigot.servercore.module.admin.command.CommandStaff;
import net.welvono.spigot.servercore.module.admin.listener.ListenerInventory;
import net.welvono.spigot.servercore.module.admin.listener.ListenerPlayerConnection;
import net.welvono.spigot.servercore.module.admin.listener.ListenerPlayerMove;

/**
 * Admin module: the ban, kick, freeze and staff commands, plus the inventory, connection and move
 * listeners.
 */
public class WelvoNoSpigotServerCoreModuleAdmin extends WelvoNoSpigotServerCoreModule
{
	public WelvoNoSpigotServerCoreModuleAdmin()
	{
		super("Admin");
		// The list order is the order in which registerCommands processes the commands.
		this.getWelvoNoSpigotCommandList().addAll(Arrays.asList(
			new CommandBan(),
			new CommandKick(),
			new CommandFreeze(),
			new CommandStaff()
		));
		// Each of these listeners is later registered under the core plugin by registerListeners.
		this.getWelvoNoSpigotListenerList().addAll(Arrays.asList(
			new ListenerInventory(),
			new ListenerPlayerConnection(),
			new ListenerPlayerMove()
		));
	}
}
