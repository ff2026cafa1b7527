/*
 * Base for a server-core feature module: a subclass fills the command and listener lists in its
 * constructor, and the core then registers them with the server. registerCommands binds each
 * listed command's executor, tab completer, aliases, description, first permission and usage to
 * the plugin command of the same name, then puts it back in the command map. It also appends a
 * permission entry for each of that command's permissions, so it has to run before
 * registerPermissions for those entries to reach the plugin manager. registerListeners hands each
 * listener to the plugin manager under the core plugin.
 */
package net.welvono.spigot.servercore.module;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.command.WelvoNoSpigotPermission;
import net.welvono.spigot.api.event.WelvoNoSpigotListener;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

public abstract class WelvoNoSpigotServerCoreModule
{
	private final String moduleName;

	/**
	 * All three lists start empty and are handed out live by the getters, which is how subclasses
	 * fill them.
	 */
	private List<WelvoNoSpigotCommand> welvoNoSpigotCommandList;
	private List<WelvoNoSpigotPermission> welvoNoSpigotPermissionList;
	private List<WelvoNoSpigotListener> welvoNoSpigotListenerList;

	public WelvoNoSpigotServerCoreModule(String name)
	{
		this.moduleName = name;

		welvoNoSpigotCommandList = new ArrayList<>();
		welvoNoSpigotPermissionList = new ArrayList<>();
		welvoNoSpigotListenerList = new ArrayList<>();
	}

	public String getModuleName()
	{
		return moduleName;
	}

	public List<WelvoNoSpigotCommand> getWelvoNoSpigotCommandList()
	{
		return welvoNoSpigotCommandList;
	}

	public List<WelvoNoSpigotPermission> getWelvoNoSpigotPermissionList()
	{
		return welvoNoSpigotPermissionList;
	}

	public List<WelvoNoSpigotListener> getWelvoNoSpigotListenerList()
	{
		return welvoNoSpigotListenerList;
	}

	public void registerCommands()
	{
		for (WelvoNoSpigotCommand command : welvoNoSpigotCommandList)
		{
			if (WelvoNoSpigotServerCore.getInstance().getCommandMap() == null) System.out.println("NULLLLLLLLLLLLLLL");
			// Each command name must be declared by the plugin, or getCommand returns null here.
			// The command is taken off the map before its settings change because Bukkit only
			// applies new aliases to an unregistered command. It is registered again below.
			WelvoNoSpigotServerCore.getInstance().getCommand(command.getName()).unregister(WelvoNoSpigotServerCore.getInstance().getCommandMap());
			WelvoNoSpigotServerCore.getInstance().getCommand(command.getName()).setExecutor(command.buildCommandExecutor());
			WelvoNoSpigotServerCore.getInstance().getCommand(command.getName()).setTabCompleter(command.buildTabCompleter());
			WelvoNoSpigotServerCore.getInstance().getCommand(command.getName()).setAliases(command.getAliases());
			WelvoNoSpigotServerCore.getInstance().getCommand(command.getName()).setDescription(command.getDescription());
			// Only the first permission guards the command, so every command needs at least one
			// permission entry.
			WelvoNoSpigotServerCore.getInstance().getCommand(command.getName()).setPermission(command.getPermissions()[0]);
			WelvoNoSpigotServerCore.getInstance().getCommand(command.getName()).setUsage(command.getUsage());
			WelvoNoSpigotServerCore.getInstance().getCommandMap().register(command.getName(), WelvoNoSpigotServerCore.getInstance().getCommand(command.getName()));
			// Calling registerCommands a second time appends every permission again.
			for (String permission : command.getPermissions()) welvoNoSpigotPermissionList.add(new WelvoNoSpigotPermission(permission));
		}
	}

	public void registerPermissions()
	{
		for (WelvoNoSpigotPermission permission : welvoNoSpigotPermissionList)
		{
			// Bukkit's plugin manager rejects a permission name that is already defined, so a name
			// that appears twice in this list makes this call throw.
			WelvoNoSpigotServerCore.getInstance().getServer().getPluginManager().addPermission(permission.buildPermission());
		}
	}

	public void registerListeners()
	{
		for (WelvoNoSpigotListener listener : welvoNoSpigotListenerList)
		{
			// The core plugin is passed as owner, so these handlers are tied to that plugin's
			// lifecycle.
			WelvoNoSpigotServerCore.getInstance().getServer().getPluginManager().registerEvents(listener, WelvoNoSpigotServerCore.getInstance());
		}
	}
}
