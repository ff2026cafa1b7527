/*
 * Checks core features through console sessions: the scoreboard built from its config file, the
 * boss bar, AFK, login and bans, join and quit messages, and the /user profile. Config files are
 * written into the folder before the session starts, so they already exist when the server comes
 * up.
 */
package net.welvono.spigot.servercore;

import static net.welvono.spigot.servercore.ConsoleSession.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.UUID;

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
        // Each item is a text with a score, and the placeholders are replaced on each refresh. For
        // example, {ONLINEPLAYERS} becomes 2 once Bob has joined.
        ConsoleSession.write(dir, "data_config/config_scoreboard.yml", "scoreboard_items: [['&6Online', 14], ['{ONLINEPLAYERS}', 13], "
                + "['{RANK} {BALANCE_SYMBOL}{BALANCE}', 12]]\n");
        try (ConsoleSession session = new ConsoleSession(dir)) {
            String out = session.run("join Alice", "tick", "join Bob", "tick", "show Alice");
            // The rank shows in capitals as "DEFAULT", and the balance shows with its symbol as
            // "$10000.0".
            assertInOrder(out, "sidebar \"PHServerCore\"", "14 Online", "13 2", "12 DEFAULT $10000.0");

            // The first refresh showed frame 0 of the title, so the second shows frame 1, then moves on to frame 2.
            Objective sidebar = Bukkit.getServer().getPlayer("Alice").getScoreboard().getObjective("main");
            assertEquals(ChatColor.translateAlternateColorCodes('&', "&6&lP&e&lH&6&lServerCore"), sidebar.getDisplayName());
            // Each tick moves the highlighted letter on by one, from "H" to "S".
            session.run("tick");
            assertEquals(ChatColor.translateAlternateColorCodes('&', "&6&lPH&e&lS&6&lerverCore"), sidebar.getDisplayName());
        }
    }

    @Test
    void playersWhoJoinSeeTheBossBarTitledWithThePrefix() throws Exception {
        String out = ConsoleSession.run(dir, "join Alice", "join Bob", "show Alice", "show Bob");
        assertInOrder(out, "[show] Alice", "boss bar \"PHServerCore» \"", "[show] Bob", "boss bar \"PHServerCore» \"");
    }

    @Test
    void afkIsToggledByTheCommandAndClearedByMoving() throws Exception {
        // The last "/afk" comes from the console, which has no flag and is refused.
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "Alice /afk", "Alice move 1 64 0", "Alice move 2 64 0",
                "Alice /afk", "Alice /afk", "/afk");
        assertInOrder(out, "[Alice] PHServerCore» You are now afk...", "[Alice] PHServerCore» You are no longer afk...",
                "> Alice move 2 64 0", "You are now afk...", "You are no longer afk...", "[console] PHServerCore» You are not in the correct state");
        // The second move finds no flag to clear.
        int secondMove = out.indexOf("> Alice move 2");
        assertFalse(out.substring(secondMove, out.indexOf("> Alice /afk", secondMove)).contains("afk..."));
    }

    @Test
    void loginCreatesTheUserFileAndABannedUserIsRefused() throws Exception {
        // The expected date is computed before the run and written month/day/year without zero
        // padding.
        LocalDate until = LocalDate.now().plusDays(2);
        String out = ConsoleSession.run(dir, "join Alice", "/ban Alice day 2", "join Alice", "show Alice");

        assertInOrder(out, "[kick] Alice: YOU HAVE BEEN BANNED\n", "[kick] Alice may not join: YOU HAVE BEEN BANNED UNTIL\n"
                + until.getMonthValue() + "/" + until.getDayOfMonth() + "/" + until.getYear(), "[show] Alice (offline)");
        // Even after being kicked and refused, Alice's file holds the starting balance and the
        // default rank key.
        String user = ConsoleSession.read(dir, "data_user/" + UUID.nameUUIDFromBytes("OfflinePlayer:Alice".getBytes(StandardCharsets.UTF_8)) + ".json");
        assertInOrder(user, "\"economy_balance\":10000.0");
        assertInOrder(user, "\"permission_rank\":\"default\"");
    }

    @Test
    void joinAndQuitMessagesComeFromTheCoreConfig() throws Exception {
        // Only message_join is set, so the quit message stays "[-] Alice". The color codes are
        // stripped from the printed join line.
        ConsoleSession.write(dir, "data_config/core/config_core.yml", "message_join: '&a{PLAYERNAME} is &lhere'\n");
        String out = ConsoleSession.run(dir, "join Alice", "quit Alice");
        assertInOrder(out, "[broadcast] Alice is here\n", "[broadcast] [-] Alice\n");
    }

    @Test
    void userShowsTheProfileOfOnlineAndOfflineUsersWhoHavePlayed() throws Exception {
        // Bob's profile is read after he quits, yet it still shows the balance of 42 and the God
        // Mode set while he was online. Alice gets the defaults, and an unknown name is reported
        // as not found.
        String out = ConsoleSession.run(dir, "join Bob", "/economy set 42 Bob", "/invincible Bob", "quit Bob", "join Alice",
                "/user Bob", "/user Alice", "/user Nobody");
        assertInOrder(out, "USER INFORMATION", "Username » Bob", "UUID » " + UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(StandardCharsets.UTF_8)),
                "Rank » default", "Balance » $42.0", "God Mode » true", "Nickname » none",
                "Username » Alice", "Balance » $10000.0", "God Mode » false", "Player 'Nobody' not found...");
    }

    @Test
    void scoreboardItemsOfTheWrongTypesShowAsInvalid() throws Exception {
        // The first item's text is a number and the second item's score is a word. The wrong text
        // shows as "INVALID" at 12, and the wrong score falls back to -1 with the text "ok".
        ConsoleSession.write(dir, "data_config/config_scoreboard.yml", "scoreboard_items: [[5, 12], ['&aok', high]]\n");
        String out = ConsoleSession.run(dir, "join Alice", "tick", "show Alice");
        assertInOrder(out, "12 INVALID", "-1 ok");
    }
}
