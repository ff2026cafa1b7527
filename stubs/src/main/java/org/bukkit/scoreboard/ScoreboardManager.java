// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.scoreboard;

public class ScoreboardManager {
    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}
