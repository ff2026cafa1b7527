// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.scoreboard;

public class Score {
    private final Objective objective;
    private final String entry;

    public Score(Objective objective, String entry) {
        this.objective = objective;
        this.entry = entry;
    }

    public void setScore(int score) {
        objective.getScores().put(entry, score);
    }
}
