/*
 * Checks nicknames, the ender chest and workbench commands, and chat formatting. Each test runs a
 * scripted session in a temporary folder and matches the printed lines.
 */
package net.welvono.spigot.servercore;

import static net.welvono.spigot.servercore.ConsoleSession.assertInOrder;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MiscTest {

    @TempDir
    Path dir;

    @Test
    void nicknameIsShownInChatAndByUserForOnlineAndOfflineUsers() throws Exception {
        // Bob is offline when the console gives him a nickname, so /user must read it back for an
        // offline user. The &b colour code is stripped from Ace when it is printed.
        String out = ConsoleSession.run(dir, "join Bob", "quit Bob", "join Alice", "op Alice", "Alice /nickname &bAce",
                "Alice chat hi", "/nickname Bobby Bob", "/user Bob", "/user Alice");
        assertInOrder(out, "[Alice] PHServerCore» Set your nickname to Ace...", "[chat] DEFAULT Ace » hi",
                "[console] PHServerCore» Set Bob's nickname to Bobby...", "Username » Bob", "Nickname » Bobby",
                "Username » Alice", "Nickname » Ace");
    }

    @Test
    void enderChestOpensTheSendersOrANamedPlayersChest() throws Exception {
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "join Bob", "give Bob emerald 2", "Alice /enderchest",
                "Alice /enderchest Bob", "Alice /enderchest Nobody");
        // Both chests open in Alice's own view, and only the message names Bob. Nobody never
        // joined, so that name is refused.
        assertInOrder(out, "[Alice] (opens \"Ender Chest\", 27 slots)", "Opening Ender Chest...",
                "[Alice] (opens \"Ender Chest\", 27 slots)", "Opening Bob's Ender Chest...", "Invalid player Nobody...");
    }

    @Test
    void workbenchOpensForTheSenderOrANamedPlayer() throws Exception {
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "join Bob", "Alice /workbench", "/workbench Bob", "/workbench Nobody");
        assertInOrder(out, "[Alice] (opens \"Crafting Table\"", "Opening workbench...", "[Bob] (opens \"Crafting Table\"",
                "Opening workbench for Bob...", "Invalid player Nobody...");
    }

    @Test
    void chatIsFormattedWithTheRanksPrefixAndSuffix() throws Exception {
        // Alice is not an op here. The % in her message comes through unchanged, and &a becomes a
        // colour code that the print strips, leaving "100% red".
        String out = ConsoleSession.run(dir, "join Alice", "Alice chat plain", "/rank default edit suffix &e[S]", "Alice chat 100% &ared");
        assertInOrder(out, "[chat] DEFAULT Alice » plain", "[chat] DEFAULT Alice [S] » 100% red");
    }
}
