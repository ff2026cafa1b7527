/*
 * Checks the cheat commands through a console session. Each test compares the printed replies and
 * the player state with the expected order.
 */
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
        // "Alice fly" only succeeds once flight is allowed. The console's "/fly Alice" then clears
        // both the flying state and the permission.
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "Alice /fly", "Alice fly", "show Alice",
                "/fly Alice", "show Alice", "/fly Nobody");
        assertInOrder(out, "[Alice] PHServerCore» Flight enabled...", "(flying: true)", "flying true, flight allowed true",
                "[console] PHServerCore» Flight disabled for Alice...", "flying false, flight allowed false",
                "Invalid player Nobody...");
    }

    @Test
    void breakTurnsTheBlockInSightToAir() throws Exception {
        // A pitch of 90 looks straight down, so the block in sight from 0.5 64 0.5 is the one at 0
        // 63 0.
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "Alice move 0.5 64 0.5 0 90", "Alice /break", "/break");
        assertInOrder(out, "[block] world 0 63 0 is now AIR", "[console] PHServerCore» You are not in the correct state to use the command break...");
    }

    @Test
    void experienceAnswersWithTheMaintenanceNotice() throws Exception {
        // Alice never joins, and the notice is expected anyway.
        String out = ConsoleSession.run(dir, "/experience Alice add 5");
        assertInOrder(out, "[console] PHServerCore» We apologize, but this feature is currently under maintenance...");
    }

    @Test
    void healRestoresHealthFoodAndSaturation() throws Exception {
        // Both damaged players are healed to 20 health, 20 food and 10 saturation, whether they
        // are named or are the sender.
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "join Bob", "Bob damage", "Alice /heal Bob", "show Bob",
                "Alice damage", "Alice /heal", "show Alice", "/heal Nobody");
        assertInOrder(out, "Fully healed Bob...", "health 20.0, food 20, saturation 10.0", "[Alice] PHServerCore» Fully healed...",
                "health 20.0, food 20, saturation 10.0", "Invalid player Nobody...");
    }

    @Test
    void invincibleCancelsEveryDamageToThePlayerUntilToggledBack() throws Exception {
        // Plain, entity and block damage are each cancelled while Alice is invincible. After the
        // console toggles it off, one hit goes through and leaves 19.0 health.
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "Alice /invincible", "Alice damage", "Alice damage entity",
                "Alice damage block", "/invincible Alice", "Alice damage", "show Alice");
        assertInOrder(out, "Toggling invincibility...", "EntityDamageEvent cancelled", "EntityDamageByEntityEvent cancelled",
                "EntityDamageByBlockEvent cancelled", "Toggling invincibility for Alice...", "EntityDamageEvent not cancelled", "health 19.0");
    }

    @Test
    void speedSetsTheFlySpeedWhenFlyingAndElseTheWalkSpeed() throws Exception {
        // While Alice flies, "/speed 0.3" sets her fly speed instead of her walk speed. Bob's fly
        // speed stays 0.1 because only his walk speed is set. "fast", 2 and -3 are refused as
        // invalid amounts and leave both players' speeds unchanged.
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "join Bob", "Alice /speed 0.5", "Alice /fly", "Alice fly",
                "Alice /speed 0.3", "/speed 0.7 Bob", "show Alice", "show Bob", "Alice /speed fast", "/speed 0.1 Nobody",
                "Alice /speed 2", "/speed -3 Bob", "show Alice", "show Bob");
        assertInOrder(out, "Your walk speed was set to 0.5...", "Your fly speed was set to 0.3...", "Set Bob's walk speed to 0.7...",
                "walk speed 0.5, fly speed 0.3, flying true", "walk speed 0.7, fly speed 0.1", "Invalid amount...", "Invalid player Nobody...",
                "[Alice] PHServerCore» Invalid amount...", "[console] PHServerCore» Invalid amount...", "walk speed 0.5, fly speed 0.3",
                "walk speed 0.7, fly speed 0.1");
    }
}
