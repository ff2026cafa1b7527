/*
 * Checks /warpset and /warp through scripted sessions, including warping another player and the
 * cases that are refused.
 */
package net.welvono.spigot.servercore;

import static net.welvono.spigot.servercore.ConsoleSession.assertInOrder;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TransportationTest {

    @TempDir
    Path dir;

    @Test
    void warpSetSavesTheLocationThatWarpReturnsTo() throws Exception {
        // Warp names are stored in lower case, so Home, home and HOME are the same warp. The yaw
        // of 90 set by move comes back on teleport.
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "Alice move 1 64 2 90 0", "Alice /warpset Home",
                "Alice move 5 64 5", "Alice /warp home", "tab Alice /warp", "join Bob", "/warp HOME Bob");
        assertInOrder(out, "[Alice] PHServerCore» Set warp home...", "[Alice] (teleported to world 1.0 64.0 2.0 (yaw 90.0, pitch 0.0))",
                "Warping to warp home...", "[tab] home", "[Bob] (teleported to world 1.0 64.0 2.0", "Warping Bob to warp home...");
    }

    @Test
    void warpRefusesAnUnknownWarpAndAnotherPlayersWarpWithoutItsNode() throws Exception {
        // The default rank may warp but has no node for warping others, so Bob's warp of Alice
        // gets the usage line. The console, with no player given, is refused.
        String out = ConsoleSession.run(dir, "/rank default edit permission +welvono.servercore.transportation.warp", "join Alice", "op Alice",
                "Alice /warpset spawn", "join Bob", "Bob /warp Nowhere", "Bob /warp spawn Alice", "Alice /warp spawn Ghost", "/warp spawn");
        assertInOrder(out, "[Bob] PHServerCore» Invalid warp nowhere...", "[Bob] PHServerCore» Command Usage: /warp",
                "[Alice] PHServerCore» Player Ghost is offline...", "[console] PHServerCore» You are not in the correct state");
    }
}
