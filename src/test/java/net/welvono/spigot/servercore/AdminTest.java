/*
 * Drives a console session through the staff, ban, kick and freeze features and checks what each
 * prints, in order. One test also reads the banned user's JSON file to check the stored ban time.
 */
package net.welvono.spigot.servercore;

import static net.welvono.spigot.servercore.ConsoleSession.assertInOrder;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdminTest {

    @TempDir
    Path dir;

    @Test
    void staffModeGivesTheCompassLocksTheInventoryAndGivesItBack() throws Exception {
        // Alice holds three emeralds before /staff. The emeralds found in slot 0 afterwards show
        // that the inventory was stored and given back, including after she quits while still in
        // staff mode.
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "give Alice emerald 3", "Alice /staff", "show Alice",
                "Alice drop", "Alice click 0 bottom", "Alice rightclick", "Alice click 10", "Alice /staff", "show Alice",
                "Alice /staff", "quit Alice", "show Alice");
        assertInOrder(out, "Toggling Staff Mode...", "inventory 0: COMPASS x1 \"Server Information\"",
                "PlayerDropItemEvent cancelled", "InventoryClickEvent cancelled",
                "[Alice] (opens \"Server Information\", 27 slots)", "PlayerInteractEvent cancelled", "InventoryClickEvent cancelled",
                "Toggling Staff Mode...", "inventory 0: EMERALD x3",
                "> quit Alice", "inventory 0: EMERALD x3");
    }

    @Test
    void banKicksAndRefusesTheUserUntilUnbanned() throws Exception {
        // "/ban Bob sec 100" kicks the online Bob and refuses his next join. After the unban he
        // joins with the usual broadcast. "/ban Bob" with no time, or with "later" as the unit,
        // only gets the usage text.
        String out = ConsoleSession.run(dir, "join Bob", "/ban Bob sec 100", "join Bob", "/ban Bob unban", "join Bob", "/ban Bob", "/ban Bob later");
        assertInOrder(out, "[kick] Bob: YOU HAVE BEEN BANNED", "Banned player Bob until", "[kick] Bob may not join",
                "Unbanned player Bob...", "[broadcast] [+] Bob", "Command Usage: /ban", "Command Usage: /ban");
    }

    @Test
    void banConvertsEachUnitToSecondsAndRefusesAnUnknownOne() throws Exception {
        // The file name is the UUID derived from "OfflinePlayer:" plus the name.
        Path bob = ConsoleSession.file(dir, "data_user/" + UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(StandardCharsets.UTF_8)) + ".json");
        // Expected seconds per unit, in the same order as units. A year counts as 365 days, so "yr
        // 2" is 63,072,000 seconds.
        long[] seconds = {2, 2 * 60, 2 * 3600, 2 * 86400, 2 * 31536000L};
        String[] units = {"sec", "min", "hr", "day", "yr"};
        try (ConsoleSession session = new ConsoleSession(dir)) {
            for (int i = 0; i < units.length; i++) {
                long before = System.currentTimeMillis();
                session.run("/ban Bob " + units[i] + " 2");
                long until = (Long) ((JSONObject) JSONValue.parse(Files.readString(bob))).get("last_ban");
                // last_ban is read as epoch milliseconds. It must lie between the clock before the
                // command and the clock after it, each plus the duration.
                assertTrue(until >= before + seconds[i] * 1000 && until <= System.currentTimeMillis() + seconds[i] * 1000, units[i]);
            }
            String out = session.run("/ban Bob unban", "/ban Bob week 2");
            assertInOrder(out, "Unbanned player Bob...", "Command Usage: /ban");
            // Unbanning removes the key rather than clearing its value.
            assertFalse(Files.readString(bob).contains("last_ban"));
        }
    }

    @Test
    void kickDisconnectsWithTheReasonOrAFixedMessage() throws Exception {
        // "&c" in the reason is translated and then stripped, so "spam &cagain" prints as "spam
        // again". Without a reason the fixed message is used, and kicking Bob again once he is
        // offline reports an invalid player.
        String out = ConsoleSession.run(dir, "join Bob", "/kick Bob spam &cagain", "join Bob", "/kick Bob", "/kick Bob");
        assertInOrder(out, "[kick] Bob: spam again\n", "[broadcast] [-] Bob", "Kicked player Bob with reason spam again...",
                "[kick] Bob: You have been kicked...", "Kicked player Bob...", "Invalid player Bob...");
    }

    @Test
    void freezeCancelsTheFrozenPlayersMovesUntilToggledBack() throws Exception {
        // The frozen move is cancelled, leaving Bob at his join position of 0 64 0. After the
        // second toggle the same move lands at 3 64 3.
        String out = ConsoleSession.run(dir, "join Bob", "/freeze Bob", "Bob move 3 64 3", "show Bob", "/freeze Bob", "Bob move 3 64 3", "show Bob");
        assertInOrder(out, "Toggling freeze for Bob...", "PlayerMoveEvent cancelled", "Bob at world 0.0 64.0 0.0",
                "Toggling freeze for Bob...", "PlayerMoveEvent not cancelled", "Bob at world 3.0 64.0 3.0");
    }
}
