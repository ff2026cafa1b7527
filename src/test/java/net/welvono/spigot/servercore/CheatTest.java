package net.welvono.spigot.servercore;

import static net.welvono.spigot.servercore.ConsoleSession.assertInOrder;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CheatTest {

    @TempDir
    Path dir;

    @Test
    void flyTogglesWhetherThePlayerMayFly() throws Exception {
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "Alice /fly", "Alice fly", "show Alice",
                "/fly Alice", "show Alice", "/fly Nobody");
        assertInOrder(out, "[Alice] PHServerCore» Flight enabled...", "(flying: true)", "flying true, flight allowed true",
                "[console] PHServerCore» Flight disabled for Alice...", "flying false, flight allowed false",
                "Invalid player Nobody...");
    }
}
