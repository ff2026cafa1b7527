/*
 * Runs economy commands through ConsoleSession, in a fresh temporary folder for each test, and
 * checks the printed lines. It covers /balance, /economy set, add and sub with their cap, /pay,
 * and the /shop screens built from a shop file written before the run. The expected balances
 * assume that every player starts at $10000.0.
 */
package net.welvono.spigot.servercore;

import static net.welvono.spigot.servercore.ConsoleSession.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EconomyTest {

    @TempDir
    Path dir;

    @Test
    void balanceAnswersWithTheMaintenanceNotice() throws Exception {
        String out = ConsoleSession.run(dir, "/balance");
        assertInOrder(out, "[console] PHServerCore» We apologize, but this feature is currently under maintenance...");
    }

    @Test
    void economySetsAddsAndSubtracts() throws Exception {
        // Worked: set 500, then add 100 gives 600, then sub 50 gives 550, which /user shows. mul
        // is not a subcommand, so it gets the usage line.
        String out = ConsoleSession.run(dir, "join Alice", "/economy set 500 Alice", "/economy add 100 Alice", "/economy sub 50 Alice",
                "/user Alice", "/economy mul 5 Alice");
        assertInOrder(out, "Set Alice's balance to $500.0...", "Added $100.0 to Alice's balance...",
                "Subtracted $50.0 from Alice's balance...", "Balance » $550.0", "Command Usage: /economy");
    }

    @Test
    void economyKeepsBalancesWithinTheMaximum() throws Exception {
        // The cap works out to 1000000. Setting 1000001 is refused, and so is adding max to the
        // 10000 start. Setting max succeeds, adding 0.5 on top of it is refused, and subtracting
        // max leaves 0.
        String out = ConsoleSession.run(dir, "join Alice", "/economy set 1000001 Alice", "/economy add max Alice",
                "/economy set max Alice", "/economy add 0.5 Alice", "/economy sub max Alice", "/user Alice");
        assertInOrder(out, "will exceed the maximum allowed balance...", "will exceed the maximum allowed balance...",
                "Set Alice's balance to $1000000.0...", "will exceed the maximum allowed balance...",
                "Subtracted $1000000.0 from Alice's balance...", "Balance » $0.0");
    }

    @Test
    void payMovesMoneyAndTellsBoth() throws Exception {
        // Bob is known but offline for the $100 payment, which leaves him at 10100 and Alice at
        // 9900. He is online for the $0.5 payment, and the test expects his Received line for it.
        String out = ConsoleSession.run(dir, "join Bob", "quit Bob", "join Alice", "op Alice", "Alice /pay Bob 100", "/user Bob", "/user Alice",
                "join Bob", "Alice /pay Bob 0.5");
        assertInOrder(out, "[Alice] PHServerCore» Paid Bob $100.0...", "Username » Bob", "Balance » $10100.0",
                "Username » Alice", "Balance » $9900.0", "[Alice] PHServerCore» Paid Bob $0.5...", "[Bob] PHServerCore» Received $0.5 from Alice...");
    }

    @Test
    void payRefusesABadAmountTooLittleMoneyAndAnUnknownPlayer() throws Exception {
        // 10000.01 is one cent over Alice's starting balance. The console has no balance to pay
        // from. Alice still at 10000 and no Received line show that no money moved.
        String out = ConsoleSession.run(dir, "join Bob", "join Alice", "op Alice", "Alice /pay Bob ten", "Alice /pay Bob -5",
                "Alice /pay Bob NaN", "Alice /pay Bob 10000.01", "Alice /pay Nobody 5", "/pay Bob 5", "/user Alice");
        assertInOrder(out, "Invalid amount...", "Invalid amount...", "Invalid amount...", "Invalid available funds...",
                "Invalid player Nobody...", "You are not in the correct state to use the command pay...", "Balance » $10000.0");
        assertFalse(out.contains("Received"));
    }

    @Test
    void shopLeadsThroughPagesToATransactionThatBuysAndSells() throws Exception {
        // Going by the expected view, the row fields are buy price, sell price, material, count
        // and name, then optional lore and enchantment pairs.
        ConsoleSession.write(dir, "data_config/economy/config_economy_shop.yml", "page1:\n"
                + "- [3, 2, DIAMOND_SHOVEL, 1, '&cShovel', ['&bDigs...'], [efficiency, 2]]\n"
                + "page2:\n"
                + "- [7, 4, CLOCK, 1, '&eTime']\n");
        // The clicks are: 22 opens page 1, 53 moves to page 2, 0 goes back to page 1, 10 opens the
        // shovel's transaction, 14 twice buys two shovels, 12 sells one, and 0 returns to page 1.
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "Alice /shop", "Alice click 22", "Alice click 53", "show Alice",
                "Alice click 0", "Alice click 10", "show Alice", "Alice click 14", "Alice click 14", "show Alice", "/user Alice",
                "Alice click 12", "show Alice", "/user Alice", "Alice click 0");
        // Worked: two buys at $3 take 10000 to 9994, and one sale at $2 brings it to 9996. The
        // colour codes in the name and lore are gone because the server strips them when it
        // prints.
        assertInOrder(out, "(opens \"SHOP\", 54 slots)", "(opens \"PAGE 1\", 54 slots)", "(opens \"PAGE 2\", 54 slots)",
                "view 10: CLOCK x1 \"Time\" [, BUY » $7, SELL » $4]", "(opens \"PAGE 1\", 54 slots)", "(opens \"TRANSACTION\", 27 slots)",
                "view 13: DIAMOND_SHOVEL x1 \"Shovel\" [Digs..., , BUY » $3, SELL » $2] {efficiency 2}",
                "inventory 0: DIAMOND_SHOVEL x1", "inventory 1: DIAMOND_SHOVEL x1", "Balance » $9994.0",
                "inventory 1: DIAMOND_SHOVEL x1", "Balance » $9996.0", "(opens \"PAGE 1\", 54 slots)");
        assertFalse(out.substring(out.lastIndexOf("> show Alice")).contains("inventory 0:"));
    }

    @Test
    void shopItemsWithAnUnknownMaterialShowAsARedPane() throws Exception {
        ConsoleSession.write(dir, "data_config/economy/config_economy_shop.yml", "page1:\n"
                + "- [1, 1, NOPE, 1, 'x']\n"
                + "- [1, 1, emerald, 2]\n");
        String out = ConsoleSession.run(dir, "join Alice", "op Alice", "Alice /shop", "Alice click 22", "show Alice", "Alice click 10");
        // The unknown NOPE still fills slot 10, as a red pane with an empty name. The lower-case
        // emerald matches EMERALD in slot 11.
        assertInOrder(out, "Invalid Item Material NOPE...", "Item Shop may not be fully Functional...",
                "view 10: RED_STAINED_GLASS_PANE x1 \"\"", "view 11: EMERALD x2 \"\" [, BUY » $1, SELL » $1]");
        assertFalse(out.contains("TRANSACTION"));
    }
}
