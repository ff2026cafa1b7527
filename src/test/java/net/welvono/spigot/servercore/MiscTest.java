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
        String out = ConsoleSession.run(dir, "join Bob", "quit Bob", "join Alice", "op Alice", "Alice /nickname &bAce",
                "Alice chat hi", "/nickname Bobby Bob", "/user Bob", "/user Alice");
        assertInOrder(out, "[Alice] PHServerCore» Set your nickname to Ace...", "[chat] DEFAULT Ace » hi",
                "[console] PHServerCore» Set Bob's nickname to Bobby...", "Username » Bob", "Nickname » Bobby",
                "Username » Alice", "Nickname » Ace");
    }
}
