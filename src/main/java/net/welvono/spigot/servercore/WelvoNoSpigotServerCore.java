/*
 * Bootstraps the server core plugin: the constructor reads the global and economy configs, builds
 * the enabled feature modules and fills a keyed table of YAML data files. On enable, commands,
 * permissions and listeners are registered by passing each step to every module in turn. The
 * scoreboard timer and boss bar are then set up, and a user record is built for each player
 * already online. Other code reaches modules, data files and the shared util_data helper through
 * the string keys stored in these maps, so the keys must match exactly. On disable, players in
 * staff mode are returned to normal and the user table is emptied.
 */
package net.welvono.spigot.servercore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.welvono.spigot.api.WelvoNoSpigotPlugin;
import net.welvono.spigot.api.data.DataFileYAML;
import net.welvono.spigot.api.misc.WelvoNoSpigotScoreboard;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilLogger;
import net.welvono.spigot.servercore.data.DataFileUser;
import net.welvono.spigot.servercore.data.config.DataFileConfigGlobal;
import net.welvono.spigot.servercore.data.config.core.DataFileConfigCore;
import net.welvono.spigot.servercore.data.config.core.DataFileConfigScoreboard;
import net.welvono.spigot.servercore.data.config.core.scoreboard.DataFileConfigScoreboardAnimationTitle;
import net.welvono.spigot.servercore.data.config.economy.DataFileConfigEconomy;
import net.welvono.spigot.servercore.data.config.economy.DataFileConfigEconomyShop;
import net.welvono.spigot.servercore.data.config.permission.DataFileDataRanks;
import net.welvono.spigot.servercore.data.config.transportation.DataFileDataWarps;
import net.welvono.spigot.servercore.module.WelvoNoSpigotServerCoreModule;
import net.welvono.spigot.servercore.module.admin.WelvoNoSpigotServerCoreModuleAdmin;
import net.welvono.spigot.servercore.module.cheat.WelvoNoSpigotServerCoreModuleCheat;
import net.welvono.spigot.servercore.module.core.WelvoNoSpigotServerCoreModuleCore;
import net.welvono.spigot.servercore.module.economy.WelvoNoSpigotServerCoreModuleEconomy;
import net.welvono.spigot.servercore.module.misc.WelvoNoSpigotServerCoreModuleMisc;
import net.welvono.spigot.servercore.module.permission.WelvoNoSpigotServerCoreModulePermission;
import net.welvono.spigot.servercore.module.transportation.WelvoNoSpigotServerCoreModuleTransportation;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.scheduler.BukkitRunnable;
import org.fusesource.jansi.Ansi;

public class WelvoNoSpigotServerCore extends WelvoNoSpigotPlugin {

    /**
     * Enabled modules, keyed as "module_" plus the module's config name, e.g. "module_economy".
     * Because this is a HashMap, the register methods visit modules in no fixed order, not in the
     * order of the config list.
     */
    private Map<String, WelvoNoSpigotServerCoreModule> welvoNoSpigotServerCoreModuleHashMap = new HashMap<>();
    /**
     * YAML data files keyed by "datafile_..." names. registerMisc and the scoreboard task look
     * entries up by these exact keys, and getDataFiles hands out this same map.
     */
    private Map<String, DataFileYAML> welvoNoSpigotServerCoreDataFileHashMap = new HashMap<>();

    /**
     * Stays null unless bossbar_enabled is true when registerMisc runs.
     */
    private BossBar welvoNoSpigotServerCoreBossbar;

    /**
     * All permissions use the "welvono.servercore." prefix given to the base class.
     */
    public WelvoNoSpigotServerCore() {
        super("welvono.servercore.");

        DataFileConfigGlobal dataFileConfigGlobal = new DataFileConfigGlobal();
        DataFileConfigEconomy dataFileConfigEconomy = new DataFileConfigEconomy();

        // Only these two files are loaded in this constructor, because plugin_prefix and
        // modules_enabled are read right below. The other data files put into the map further down
        // are not loaded here.
        dataFileConfigGlobal.loadData();
        dataFileConfigEconomy.loadData();

        // A missing key gives a null prefix, and a non-string value fails the cast with a
        // ClassCastException.
        setPluginPrefix((String) dataFileConfigGlobal.getData().get("plugin_prefix"));

        // Every other module check is nested inside this one, so a list holding "economy" without
        // "core" enables no module at all. A missing modules_enabled key throws a
        // NullPointerException here.
        if (((ArrayList) dataFileConfigGlobal.getData().get("modules_enabled")).contains("core")) {
            welvoNoSpigotServerCoreModuleHashMap.put("module_core", new WelvoNoSpigotServerCoreModuleCore());
            ((WelvoNoSpigotUtilLogger) getInstance().getWelvoNoSpigotUtilHashMap().get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.GREEN, "Activating Module _0_...", Ansi.ansi().fg(Ansi.Color.RED).bold().toString() + "Core");

            // Each optional module follows the same pattern: its config name is checked in the
            // list, the instance is stored under "module_<name>", and the activation is logged
            // with the name in bold red.
            if (((ArrayList) dataFileConfigGlobal.getData().get("modules_enabled")).contains("admin")) {
                welvoNoSpigotServerCoreModuleHashMap.put("module_admin", new WelvoNoSpigotServerCoreModuleAdmin());
                ((WelvoNoSpigotUtilLogger) getInstance().getWelvoNoSpigotUtilHashMap().get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.GREEN, "Activating Module _0_...", Ansi.ansi().fg(Ansi.Color.RED).bold().toString() + "Admin");
            }

            if (((ArrayList) dataFileConfigGlobal.getData().get("modules_enabled")).contains("economy")) {
                welvoNoSpigotServerCoreModuleHashMap.put("module_economy", new WelvoNoSpigotServerCoreModuleEconomy());
                ((WelvoNoSpigotUtilLogger) getInstance().getWelvoNoSpigotUtilHashMap().get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.GREEN, "Activating Module _0_...", Ansi.ansi().fg(Ansi.Color.RED).bold().toString() + "Economy");
            }

            if (((ArrayList) dataFileConfigGlobal.getData().get("modules_enabled")).contains("cheat")) {
                welvoNoSpigotServerCoreModuleHashMap.put("module_cheat", new WelvoNoSpigotServerCoreModuleCheat());
                ((WelvoNoSpigotUtilLogger) getInstance().getWelvoNoSpigotUtilHashMap().get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.GREEN, "Activating Module _0_...", Ansi.ansi().fg(Ansi.Color.RED).bold().toString() + "Cheat");
            }

            if (((ArrayList) dataFileConfigGlobal.getData().get("modules_enabled")).contains("transportation")) {
                welvoNoSpigotServerCoreModuleHashMap.put("module_transportation", new WelvoNoSpigotServerCoreModuleTransportation());
                ((WelvoNoSpigotUtilLogger) getInstance().getWelvoNoSpigotUtilHashMap().get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.GREEN, "Activating Module _0_...", Ansi.ansi().fg(Ansi.Color.RED).bold().toString() + "Transportation");
            }

            if (((ArrayList) dataFileConfigGlobal.getData().get("modules_enabled")).contains("permission")) {
                welvoNoSpigotServerCoreModuleHashMap.put("module_permission", new WelvoNoSpigotServerCoreModulePermission());
                ((WelvoNoSpigotUtilLogger) getInstance().getWelvoNoSpigotUtilHashMap().get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.GREEN, "Activating Module _0_...", Ansi.ansi().fg(Ansi.Color.RED).bold().toString() + "Permission");
            }

            if (((ArrayList) dataFileConfigGlobal.getData().get("modules_enabled")).contains("misc")) {
                welvoNoSpigotServerCoreModuleHashMap.put("module_misc", new WelvoNoSpigotServerCoreModuleMisc());
                ((WelvoNoSpigotUtilLogger) getInstance().getWelvoNoSpigotUtilHashMap().get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.GREEN, "Activating Module _0_...", Ansi.ansi().fg(Ansi.Color.RED).bold().toString() + "Misc");
            }

        }

        // The global and economy entries reuse the instances already loaded above rather than new
        // ones. registerMisc later fetches the global one from here by key.
        welvoNoSpigotServerCoreDataFileHashMap.put("datafile_global", dataFileConfigGlobal);
        welvoNoSpigotServerCoreDataFileHashMap.put("datafile_core", new DataFileConfigCore());
        welvoNoSpigotServerCoreDataFileHashMap.put("datafile_economy", dataFileConfigEconomy);
        welvoNoSpigotServerCoreDataFileHashMap.put("datafile_economy_shop", new DataFileConfigEconomyShop());
        welvoNoSpigotServerCoreDataFileHashMap.put("datafile_rank", new DataFileDataRanks());
        welvoNoSpigotServerCoreDataFileHashMap.put("datafile_warp", new DataFileDataWarps());
        welvoNoSpigotServerCoreDataFileHashMap.put("datafile_scoreboard", new DataFileConfigScoreboard());
        welvoNoSpigotServerCoreDataFileHashMap.put("datafile_scoreboard_animation_title", new DataFileConfigScoreboardAnimationTitle());

    }

    @Override
    public void onEnable() {
        //Register Utilities
        ((WelvoNoSpigotUtilLogger) getWelvoNoSpigotUtilHashMap().get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.GREEN, "Registered Utilities...");

        //Register Commands
        registerCommands();
        ((WelvoNoSpigotUtilLogger) getWelvoNoSpigotUtilHashMap().get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.GREEN, "Registered Commands...");

        //Register Permissions
        registerPermissions();
        ((WelvoNoSpigotUtilLogger) getWelvoNoSpigotUtilHashMap().get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.GREEN, "Registered Permissions...");

        //Register Listeners
        registerListeners();
        ((WelvoNoSpigotUtilLogger) getWelvoNoSpigotUtilHashMap().get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.GREEN, "Registered Listeners...");

        //Register Miscellaneous Objects
        registerMisc();

        // Players who were online before the plugin enabled, as after a reload, get a DataFileUser
        // here keyed by UUID. Any existing entry for the same UUID is replaced. This runs last,
        // after listeners and misc setup.
        for (Player player : getServer().getOnlinePlayers()) {
            ((UtilData) getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().put(player.getUniqueId(), new DataFileUser(player.getUniqueId()));
        }

    }

    @Override
    public void onDisable() {
        // Each player in staff mode is switched back with activateNormal while the user table is
        // still intact. The table is cleared only after this loop.
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            if (((UtilData) getWelvoNoSpigotUtilHashMap().get("util_data")).isInStaffMode(player)) {
                ((UtilData) getWelvoNoSpigotUtilHashMap().get("util_data")).activateNormal(player);
            }
        }

        ((UtilData) getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().clear();

    }

    @Override
    public void registerCommands() {
        // Passes registration to each module. The log line shows the module's own getModuleName
        // value, not the map key.
        for (String moduleName : welvoNoSpigotServerCoreModuleHashMap.keySet()) {
            welvoNoSpigotServerCoreModuleHashMap.get(moduleName).registerCommands();
            ((WelvoNoSpigotUtilLogger) getInstance().getWelvoNoSpigotUtilHashMap().get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.GREEN, "Registered Commands for Module _0_...", Ansi.ansi().fgBright(Ansi.Color.RED).bold().toString() + welvoNoSpigotServerCoreModuleHashMap.get(moduleName).getModuleName());
        }
    }

    @Override
    public void registerPermissions() {
        for (String moduleName : welvoNoSpigotServerCoreModuleHashMap.keySet()) {
            welvoNoSpigotServerCoreModuleHashMap.get(moduleName).registerPermissions();
            ((WelvoNoSpigotUtilLogger) getInstance().getWelvoNoSpigotUtilHashMap().get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.GREEN, "Registered Permissions for Module _0_...", Ansi.ansi().fgBright(Ansi.Color.RED).bold().toString() + welvoNoSpigotServerCoreModuleHashMap.get(moduleName).getModuleName());
        }

        // Prints the name of every permission the plugin manager holds, including those of other
        // plugins, to standard output rather than through the logger.
        for (Permission permission : getServer().getPluginManager().getPermissions()) {
            System.out.println(permission.getName());
        }
    }

    @Override
    public void registerListeners() {
        for (String moduleName : welvoNoSpigotServerCoreModuleHashMap.keySet()) {
            welvoNoSpigotServerCoreModuleHashMap.get(moduleName).registerListeners();
            ((WelvoNoSpigotUtilLogger) getInstance().getWelvoNoSpigotUtilHashMap().get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.GREEN, "Registered Listeners for Module _0_...", Ansi.ansi().fgBright(Ansi.Color.RED).bold().toString() + welvoNoSpigotServerCoreModuleHashMap.get(moduleName).getModuleName());
        }
    }

    @Override
    public void registerUtils() {
        // The base utilities are kept. util_data is added under the key that onEnable, onDisable
        // and the scoreboard task look up and cast to UtilData.
        super.registerUtils();
        getWelvoNoSpigotUtilHashMap().put("util_data", new UtilData());
    }

    @Override
    public void registerMisc() {

        DataFileConfigGlobal dataFileConfigGlobal = (DataFileConfigGlobal) getDataFiles().get("datafile_global");

        // The scoreboard timer needs both the config flag and the core module. The (boolean) cast
        // unboxes the value, so a missing key throws a NullPointerException.
        if ((boolean) dataFileConfigGlobal.getData().get("scoreboard_enabled") && welvoNoSpigotServerCoreModuleHashMap.containsKey("module_core")) {
            getWelvoNoSpigotTaskList().put("misc_scoreboard", new BukkitRunnable() {

                @Override
                public void run() {
                    // Each period, every tracked player scoreboard is updated first. Only then is
                    // getNextFrame called once on the animation-title file, so all boards in one
                    // run see the same frame state.
                    for (WelvoNoSpigotScoreboard scoreboard : ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getPlayerScoreboards().values()) {
                        scoreboard.update();
                    }

                    ((DataFileConfigScoreboardAnimationTitle) ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getDataFiles().get("datafile_scoreboard_animation_title")).getNextFrame();
                }

            });
            // Starts with zero delay and repeats every scoreboard_refresh_rate server ticks. At
            // the standard 20 ticks per second, a value of 20 updates once a second and a value of
            // 5 updates four times a second. A missing or non-integer value fails here.
            getWelvoNoSpigotTaskList().get("misc_scoreboard").runTaskTimer(this, 0, ((Integer) getDataFiles().get("datafile_scoreboard").getData().get("scoreboard_refresh_rate")));
        }

        if ((boolean) dataFileConfigGlobal.getData().get("bossbar_enabled")) {
            // The bar title is the plugin prefix with & colour codes converted, e.g. "&6Core"
            // becomes a gold "Core". No players are added to the bar here.
            welvoNoSpigotServerCoreBossbar = getServer().createBossBar(ChatColor.translateAlternateColorCodes('&', getPluginPrefix()), BarColor.YELLOW, BarStyle.SOLID);
        }

    }

    /**
     * Returns the live map, so entries added or removed through it change which modules later
     * register calls reach.
     */
    public Map<String, WelvoNoSpigotServerCoreModule> getModules() {
        return welvoNoSpigotServerCoreModuleHashMap;
    }

    public Map<String, DataFileYAML> getDataFiles() {
        return welvoNoSpigotServerCoreDataFileHashMap;
    }

    /**
     * Null when the boss bar is disabled in the global config or when registerMisc has not yet
     * run.
     */
    public BossBar getBossbar() {
        return welvoNoSpigotServerCoreBossbar;
    }

}
