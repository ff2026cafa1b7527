// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plugin has its description, data folder and declared commands before its own constructor runs.
 */
public abstract class JavaPlugin {
    private static PluginDescriptionFile loadingDescription;
    private static File loadingDataFolder;

    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    protected JavaPlugin() {
        if (loadingDescription == null) throw new IllegalStateException("A plugin is constructed by JavaPlugin.load");
        this.description = loadingDescription;
        this.dataFolder = loadingDataFolder;
        for (String name : description.getCommands().keySet()) commands.put(name.toLowerCase(), new PluginCommand(name));
    }

    /**
     * Constructs the main class that the description names.
     */
    public static JavaPlugin load(PluginDescriptionFile description, File dataFolder) throws ReflectiveOperationException {
        loadingDescription = description;
        loadingDataFolder = dataFolder;
        try {
            return (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        } finally {
            loadingDescription = null;
            loadingDataFolder = null;
        }
    }

    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return dataFolder; }
    public Server getServer() { return Bukkit.getServer(); }

    /**
     * Null for a command that plugin.yml does not declare.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
