/*
 * Defines the module named "Core". Its constructor fills the command and listener lists inherited
 * from the base module with the AFK and user commands and the connection and movement listeners.
 */
package net.welvono.spigot.servercore.module.core;

import java.util.Arrays;

import net.welvono.spigot.servercore.module.WelvoNoSpigotServerCoreModule;
import net.welvono.spigot.servercore.module.core.command.CommandAfk;
import net.welvono.spigot.servercore.module.core.command.CommandUser;
import net.welvono.spigot.servercore.module.core.listener.ListenerPlayerConnection;
import net.welvono.spigot.servercore.module.core.listener.ListenerPlayerMove;

public class WelvoNoSpigotServerCoreModuleCore extends WelvoNoSpigotServerCoreModule {

	/**
	 * Constructor for the class.
	 */
	public WelvoNoSpigotServerCoreModuleCore() {
		super("Core");

		// Entries are appended with addAll, so anything already in the inherited lists stays ahead
		// of them.
		getWelvoNoSpigotCommandList().addAll(Arrays.asList(
				new CommandAfk(),
				new CommandUser()
		));

		getWelvoNoSpigotListenerList().addAll(Arrays.asList(
				new ListenerPlayerConnection(),
				new ListenerPlayerMove()
		));
	}
}
