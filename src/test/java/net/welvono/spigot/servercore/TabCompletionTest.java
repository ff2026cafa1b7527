/*
 * Checks the completions each command offers. In the session Bob is known but offline, Alice is an
 * op, a warp named spawn exists, and Carol is not made op.
 */
package net.welvono.spigot.servercore;

import static net.welvono.spigot.servercore.ConsoleSession.assertInOrder;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TabCompletionTest {

    @TempDir
    Path dir;

    @Test
    void eachCommandCompletesItsArguments() throws Exception {
        // /ban lists Bob before Alice, since both have joined, while /heal lists only Alice, who
        // is online. Carol, who is not an op, gets (none) for /ban.
        String out = ConsoleSession.run(dir, "join Bob", "quit Bob", "join Alice", "op Alice", "Alice /warpset spawn",
                "tab Alice /ban", "tab Alice /ban Bob", "tab Alice /economy", "tab Alice /economy set", "tab Alice /speed",
                "tab Alice /heal", "tab Alice /rank vip", "tab Alice /rank vip edit", "tab Alice /rankset Bob", "tab Alice /warp",
                "tab Alice /experience Bob", "tab Alice /staff", "join Carol", "tab Carol /ban");
        assertInOrder(out, "[tab] Bob, Alice\n", "[tab] sec, min, hr, day, yr, unban\n", "[tab] set, add, sub\n", "[tab] max\n",
                "[tab] 0.0, 0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1.0\n", "[tab] Alice\n", "[tab] add, sub, edit\n",
                "[tab] prefix, suffix, parent, permission\n", "[tab] default\n", "[tab] spawn\n", "[tab] set, add, sub\n", "[tab] \n",
                "[tab] (none)\n");
    }
}
