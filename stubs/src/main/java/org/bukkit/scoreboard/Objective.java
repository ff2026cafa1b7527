// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    private String displayName;
    private DisplaySlot displaySlot;
    private final Map<String, Integer> scores = new LinkedHashMap<>();

    public Objective(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public DisplaySlot getDisplaySlot() { return displaySlot; }
    public void setDisplaySlot(DisplaySlot slot) { this.displaySlot = slot; }

    public Score getScore(String entry) {
        return new Score(this, entry);
    }

    /**
     * The live entry to score map.
     */
    public Map<String, Integer> getScores() {
        return scores;
    }
}
