package net.welvono.spigot.servercore;

import static net.welvono.spigot.servercore.ConsoleSession.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoreTest {

    @TempDir
    Path dir;

    @Test
    void sidebarIsRefreshedWithThePlayersDataAndTheTitleAnimates() throws Exception {
        ConsoleSession.write(dir, "data_config/config_scoreboard.yml", "scoreboard_items: [['&6Online', 14], ['{ONLINEPLAYERS}', 13], "
                + "['{RANK} {BALANCE_SYMBOL}{BALANCE}', 12]]\n");
        try (ConsoleSession session = new ConsoleSession(dir)) {
            String out = session.run("join Alice", "tick", "join Bob", "tick", "show Alice");
            assertInOrder(out, "sidebar \"PHServerCore\"", "14 Online", "13 2", "12 DEFAULT $10000.0");

            // The refresh shows frame 2 of the title, then moves on to frame 3.
            Objective sidebar = Bukkit.getServer().getPlayer("Alice").getScoreboard().getObjective("main");
            assertEquals(ChatColor.translateAlternateColorCodes('&', "&6&lPH&e&lS&6&lerverCore"), sidebar.getDisplayName());
            session.run("tick");
            assertEquals(ChatColor.translateAlternateColorCodes('&', "&6&lPHS&e&le&6&lrverCore"), sidebar.getDisplayName());
        }
    }

    @Test
    void playersWhoJoinSeeTheBossBarTitledWithThePrefix() throws Exception {
        String out = ConsoleSession.run(dir, "join Alice", "join Bob", "show Alice", "show Bob");
        assertInOrder(out, "[show] Alice", "boss bar \"PHServerCore» \"", "[show] Bob", "boss bar \"PHServerCore» \"");
    }

    @Test
    void afkIsToggledByTheCommandAndClearedByMoving() throws Exception {
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "Alice /afk", "Alice move 1 64 0", "Alice move 2 64 0",
                "Alice /afk", "Alice /afk", "/afk");
        assertInOrder(out, "[Alice] PHServerCore» You are now afk...", "[Alice] PHServerCore» You are no longer afk...",
                "> Alice move 2 64 0", "You are now afk...", "You are no longer afk...", "[console] PHServerCore» You are not in the correct state");
        // The second move finds no flag to clear.
        int secondMove = out.indexOf("> Alice move 2");
        assertFalse(out.substring(secondMove, out.indexOf("> Alice /afk", secondMove)).contains("afk..."));
    }
}
