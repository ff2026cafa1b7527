/*
 * Supplies the defaults for the core YAML config, which holds the join and quit message formats.
 */
package net.welvono.spigot.servercore.data.config.core;

import java.util.HashMap;
import java.util.Map;

import net.welvono.spigot.api.data.DataFileYAML;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

public class DataFileConfigCore extends DataFileYAML {

    public DataFileConfigCore() {
        super(WelvoNoSpigotServerCore.getInstance().getDataFolder()+"/data_config/core/", "config_core");
    }

    @Override
    public Map<String, Object> getDefaultData() {
        Map<String, Object> toReturn = new HashMap<>();

        // {PLAYERNAME} is a placeholder inside the text, and & marks colour codes.
        toReturn.put("message_join", "&0&l[&a&l+&0&l]&r &a{PLAYERNAME}");
        toReturn.put("message_quit", "&0&l[&c&l-&0&l]&r &c{PLAYERNAME}");

        return toReturn;
    }

}
