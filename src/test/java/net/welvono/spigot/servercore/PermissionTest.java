/*
 * Exercises ranks: /rank to show, add, remove and edit them, /rankset to give one, and tab
 * completion of rank names. It also checks how rank permissions, wildcards and parents decide
 * which commands a player may run. Each test runs in its own temporary folder and checks both the
 * output and the saved rank and user files.
 */
package net.welvono.spigot.servercore;

import static net.welvono.spigot.servercore.ConsoleSession.assertInOrder;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PermissionTest {

    @TempDir
    Path dir;

    @Test
    void rankSetGivesTheRankAndItsPermissionsAtOnce() throws Exception {
        // Giving VIP in upper case sets the rank vip. Bob's second /heal works without rejoining,
        // so the new permission applies at once.
        String out = ConsoleSession.run(dir, "/rank vip add", "/rank vip edit permission +welvono.servercore.cheat.heal",
                "join Bob", "Bob /heal", "/rankset Bob VIP", "Bob /heal", "/user Bob", "/rankset Nobody vip", "/rankset Bob nope");
        assertInOrder(out, "[Bob] You do not have permission", "[console] PHServerCore» Set Bob's rank to vip...",
                "[Bob] PHServerCore» Fully healed...", "Rank » vip", "Invalid user Nobody...", "Invalid rank nope...");
    }

    @Test
    void aRemovedRankStaysRemoved() throws Exception {
        String out = ConsoleSession.run(dir, "/rank vip add", "/rank vip", "/rank vip sub", "/rank vip");
        assertInOrder(out, "Rank Name » vip", "Removing rank vip...", "Invalid rank vip...");
        // The removed rank must also be gone from the saved rank file.
        assertFalse(ConsoleSession.read(dir, "data_config/permission/config_permission_rank.yml").contains("vip"));
    }

    @Test
    void tabCompletingRanksLeavesTheDefaultRankForTheNextNewPlayer() throws Exception {
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "tab Alice /rank", "join Bob", "/user Bob");
        assertInOrder(out, "[tab] default\n", "Username » Bob", "Rank » default");
        // The file name is the offline UUID built from "OfflinePlayer:Bob", the same way
        // Server.getOfflinePlayer names players, so this is Bob's saved user file.
        assertTrue(ConsoleSession.read(dir, "data_user/" + UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(StandardCharsets.UTF_8)) + ".json")
                .contains("\"permission_rank\":\"default\""));
    }

    @Test
    void rankShowsAddsAndEditsRanks() throws Exception {
        // The rank is added as VIP and afterwards found as vip. A permission with no + or - sign
        // gives the usage line, and so does the unknown field colour. After a.b is removed, only
        // c.d is listed.
        String out = ConsoleSession.run(dir, "/rank default", "/rank VIP add", "/rank VIP edit prefix &6VIP", "/rank vip edit suffix &7+",
                "/rank vip edit parent default", "/rank vip edit parent ghost", "/rank vip edit permission +a.b", "/rank vip edit permission +c.d",
                "/rank vip edit permission -a.b", "/rank vip edit permission a.b", "/rank vip", "/rank ghost edit prefix x", "/rank vip edit colour x");
        assertInOrder(out, "RANK INFORMATION", "Rank Name » default", "Rank Prefix » DEFAULT", "Rank Parent » none",
                "Adding rank VIP...", "Set rank VIP's prefix to VIP...", "Set rank vip's suffix to +...", "Set rank vip's parent to default...",
                "Invalid parent ghost...", "Edited rank vip's permission +a.b...", "Edited rank vip's permission -a.b...", "Command Usage: /rank",
                "Rank Name » vip", "Rank Prefix » VIP", "Rank Suffix » +", "Rank Parent » default", "PERMISSIONS\n[console] c.d\n[console] \n",
                "Invalid rank ghost...", "Command Usage: /rank");
    }

    @Test
    void rankPermissionsWithWildcardsAndParentsGateCommandsFromJoin() throws Exception {
        // helper grants every cheat node through a wildcard, and vip inherits it. Bob gets the
        // rank while offline, so /heal and /workbench work after he joins, while /ban and
        // /enderchest are refused.
        String out = ConsoleSession.run(dir, "/rank helper add", "/rank helper edit permission +welvono.servercore.cheat.*", "/rank vip add",
                "/rank vip edit parent helper", "/rank vip edit permission +welvono.servercore.misc.workbench", "join Bob", "quit Bob",
                "/rankset Bob vip", "join Bob", "Bob /heal", "Bob /workbench", "Bob /ban Alice sec 5", "Bob /enderchest");
        assertInOrder(out, "[Bob] PHServerCore» Fully healed...", "Opening workbench...", "[Bob] You do not have permission",
                "[Bob] You do not have permission");
    }
}
