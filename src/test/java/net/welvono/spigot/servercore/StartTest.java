/*
 * Checks the plugin's start and stop: the config files written on enable, the modules that
 * config.yml lists, and what disable leaves behind. It also checks that existing data files keep
 * their values while gaining the defaults they lack. Each test starts from an empty temporary
 * folder, or from files written into it before the run.
 */
package net.welvono.spigot.servercore;

import static net.welvono.spigot.servercore.ConsoleSession.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @TempDir
    Path dir;

    @Test
    void enableWritesEachConfigAndActivatesTheListedModules() throws Exception {
        // Running a single command is enough to enable the plugin and write every config file.
        String out = ConsoleSession.run(dir, "/rank default");

        for (String file : new String[] {"config.yml", "core/config_core.yml", "config_scoreboard.yml",
                "scoreboard/config_scoreboard_animation_title.yml", "economy/config_economy.yml", "economy/config_economy_shop.yml",
                "permission/config_permission_rank.yml", "transportation/config_transportation_warps.yml"}) {
            assertTrue(Files.exists(ConsoleSession.file(dir, "data_config/" + file)), file);
        }
        assertTrue(ConsoleSession.read(dir, "data_config/config.yml").contains("plugin_prefix"));
        assertTrue(ConsoleSession.read(dir, "data_config/economy/config_economy.yml").contains("balance_start: 10000.0"));
        assertInOrder(out, "Activating Module Core...", "Activating Module Misc...", "Registered Utilities...",
                "Registered Commands...", "Registered Permissions...", "Registered Listeners...", "Rank Name » default");
    }

    @Test
    void onlyTheListedModulesRunAndNoneWithoutCore() throws Exception {
        // Only core and cheat are listed, so /heal works while /ban, which belongs to another
        // module, is an unknown command.
        ConsoleSession.write(dir, "data_config/config.yml", "modules_enabled: [core, cheat]\n");
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "Alice /heal", "Alice /ban Bob sec 5");
        assertInOrder(out, "Fully healed...", "Unknown command /ban.");

        // Runs again in the same folder with core left out. No module activates at all, not even
        // cheat.
        ConsoleSession.write(dir, "data_config/config.yml", "modules_enabled: [admin, cheat]\n");
        out = ConsoleSession.run(dir, "join Alice", "op Alice", "Alice /heal");
        assertFalse(out.contains("Activating Module"));
        assertTrue(out.contains("Unknown command /heal."));
    }

    @Test
    void disableGivesStaffTheirInventoryBackAndClearsTheUserCache() throws Exception {
        // The checks read the server left behind by the run. Alice's emeralds must be back in slot
        // 0 after /staff, and the util_data user cache must be empty.
        ConsoleSession.run(dir, "join Alice", "op Alice", "give Alice emerald 3", "Alice /staff");

        assertEquals(Material.EMERALD, Bukkit.getServer().getPlayer("Alice").getInventory().getItem(0).getType());
        assertTrue(((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().isEmpty());
    }

    @Test
    void dataFilesKeepTheirValuesAndGetOnlyTheAbsentDefaults() throws Exception {
        ConsoleSession.write(dir, "data_config/config.yml", "plugin_prefix: '&aMine '\nmodules_enabled: [core]\n");
        String alice = "data_user/" + UUID.nameUUIDFromBytes("OfflinePlayer:Alice".getBytes(StandardCharsets.UTF_8)) + ".json";
        ConsoleSession.write(dir, alice, "{\"economy_balance\":5.0,\"permission_rank\":\"default\"}");
        // A file that no longer parses, as after a slip in a hand edit, is kept as it is.
        String bob = "data_user/" + UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(StandardCharsets.UTF_8)) + ".json";
        ConsoleSession.write(dir, bob, "{\"economy_balance\":7.0,");

        // /user Nobody answers with the custom prefix &aMine, which prints as "Mine" once its
        // colour code is stripped.
        String out = ConsoleSession.run(dir, "join Alice", "/user Alice", "/user Nobody", "join Bob");

        assertInOrder(out, "Balance » $5.0", "Nickname » none", "[console] Mine Player 'Nobody' not found...");
        // config.yml keeps the prefix and module list that were given and gains
        // scoreboard_enabled. Alice's file keeps its 5.0 balance and gains the nickname and
        // godmode defaults.
        Map<?, ?> config = new Yaml().load(ConsoleSession.read(dir, "data_config/config.yml"));
        assertEquals("&aMine ", config.get("plugin_prefix"));
        assertEquals(List.of("core"), config.get("modules_enabled"));
        assertEquals(true, config.get("scoreboard_enabled"));
        JSONObject user = (JSONObject) JSONValue.parse(ConsoleSession.read(dir, alice));
        assertEquals(5.0, user.get("economy_balance"));
        assertEquals("", user.get("misc_nickname"));
        assertEquals(false, user.get("cheat_godmode"));
        assertEquals("{\"economy_balance\":7.0,", ConsoleSession.read(dir, bob));
    }
}
