package net.welvono.spigot.api.misc;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A scoreboard of its own with a sidebar objective named "main". Subclasses fill its lines in
 * update().
 */
public abstract class WelvoNoSpigotScoreboard {
	
	private final Scoreboard scoreboard;
	/**
	 * The text shown at each score, so a new text replaces the line that held that score.
	 */
	private final Map<Integer, String> entries = new HashMap<>();
	
	public WelvoNoSpigotScoreboard(String name) {
		this.scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
		this.scoreboard.registerNewObjective("main", "dummy", ChatColor.translateAlternateColorCodes('&', name)).setDisplaySlot(DisplaySlot.SIDEBAR);
	}
	
	public Scoreboard getScoreboard() { return this.scoreboard; }
	
	public void addEntry(int score, String text) {
		String entry = ChatColor.translateAlternateColorCodes('&', text);
		String previous = this.entries.put(score, entry);
		if((previous != null) && !previous.equals(entry)) this.scoreboard.resetScores(previous);
		this.scoreboard.getObjective("main").getScore(entry).setScore(score);
	}
	
	public abstract void update();
	
}
