/*
 * Supplies defaults for the global YAML config under data_config: the list of enabled module
 * names, the chat prefix with & colour codes, and on/off switches for the scoreboard and the boss
 * bar.
 */
package net.welvono.spigot.servercore.data.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.welvono.spigot.api.data.DataFileYAML;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

public class DataFileConfigGlobal extends DataFileYAML {

    public DataFileConfigGlobal() {
        super(WelvoNoSpigotServerCore.getInstance().getDataFolder()+"/data_config/", "config");
    }

    @Override
    public Map<String, Object> getDefaultData() {
        Map<String, Object> toReturn = new HashMap<>();

        ArrayList<String> modules = new ArrayList<>();
        // All seven modules are enabled by default.
        Collections.addAll(modules, "core", "admin", "economy", "cheat", "transportation", "misc", "permission");

        toReturn.put("modules_enabled", modules);
        toReturn.put("plugin_prefix", "&6&lPHServerCore&8&l\u00bb &r");
        toReturn.put("scoreboard_enabled", true);
        toReturn.put("bossbar_enabled", true);

        return toReturn;
    }

}
