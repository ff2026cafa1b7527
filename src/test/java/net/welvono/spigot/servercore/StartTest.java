package net.welvono.spigot.servercore;

import static net.welvono.spigot.servercore.ConsoleSession.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @TempDir
    Path dir;

    @Test
    void enableWritesEachConfigAndActivatesTheListedModules() throws Exception {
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
        ConsoleSession.write(dir, "data_config/config.yml", "modules_enabled: [core, cheat]\n");
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "Alice /heal", "Alice /ban Bob sec 5");
        assertInOrder(out, "Fully healed...", "Unknown command /ban.");

        ConsoleSession.write(dir, "data_config/config.yml", "modules_enabled: [admin, cheat]\n");
        out = ConsoleSession.run(dir, "join Alice", "op Alice", "Alice /heal");
        assertFalse(out.contains("Activating Module"));
        assertTrue(out.contains("Unknown command /heal."));
    }
}
