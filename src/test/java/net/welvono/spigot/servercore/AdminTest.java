package net.welvono.spigot.servercore;

import static net.welvono.spigot.servercore.ConsoleSession.assertInOrder;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdminTest {

    @TempDir
    Path dir;

    @Test
    void staffModeGivesTheCompassLocksTheInventoryAndGivesItBack() throws Exception {
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "give Alice emerald 3", "Alice /staff", "show Alice",
                "Alice drop", "Alice click 0 bottom", "Alice rightclick", "Alice click 10", "Alice /staff", "show Alice",
                "Alice /staff", "quit Alice", "show Alice");
        assertInOrder(out, "Toggling Staff Mode...", "inventory 0: COMPASS x1 \"Server Information\"",
                "PlayerDropItemEvent cancelled", "InventoryClickEvent cancelled",
                "[Alice] (opens \"Server Information\", 27 slots)", "PlayerInteractEvent cancelled", "InventoryClickEvent cancelled",
                "Toggling Staff Mode...", "inventory 0: EMERALD x3",
                "> quit Alice", "inventory 0: EMERALD x3");
    }
}
