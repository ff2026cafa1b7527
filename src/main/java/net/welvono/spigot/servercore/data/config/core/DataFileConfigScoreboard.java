/*
 * Defines the scoreboard YAML config and reads it back as a title, a refresh rate, an animation
 * switch and a list of lines. Each line is stored as a two-element list of display text and score,
 * and getItems turns each one into a ScoreboardItem. The title, rate and animation getters reload
 * the file before reading, so edits on disk are picked up.
 */
package net.welvono.spigot.servercore.data.config.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.welvono.spigot.api.data.DataFileYAML;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

public class DataFileConfigScoreboard extends DataFileYAML {

    public DataFileConfigScoreboard() {
        super(WelvoNoSpigotServerCore.getInstance().getDataFolder() + "/data_config/", "config_scoreboard");
    }

    @Override
    public Map<String, Object> getDefaultData() {
        Map<String, Object> toReturn = new HashMap<>();

        ArrayList<ArrayList<Object>> items = new ArrayList<>();

        ArrayList<Object> item1 = new ArrayList<>();
        // Each item is stored as [text, score]. The two default lines get scores 14 and 13.
        item1.add("&6&lOnline Players"); item1.add(14);
        ArrayList<Object> item2 = new ArrayList<>();
        item2.add("&7{ONLINEPLAYERS}"); item2.add(13);
        items.add(item1); items.add(item2);

        toReturn.put("scoreboard_title", "&6&lPHServerCore");
        toReturn.put("scoreboard_refresh_rate", 1);
        toReturn.put("scoreboard_animation_title", true);
        toReturn.put("scoreboard_items", items);

        return toReturn;
    }

    public String getTitle() {
        this.loadData();
        return (String) this.getData().get("scoreboard_title");
    }

    public int getRefreshRate() {
        this.loadData();
        return (int) this.getData().get("scoreboard_refresh_rate");
    }

    public boolean canAnimateTitle() {
        this.loadData();
        return (boolean) this.getData().get("scoreboard_animation_title");
    }

    public ScoreboardItem[] getItems() {
        // Reads the already loaded data without reloading it. Each element must be a list.
        ArrayList<Object> items = (ArrayList<Object>) this.getData().get("scoreboard_items");
        ArrayList<ScoreboardItem> toReturn = new ArrayList<>();
        for (Object item : items) {
            toReturn.add(new ScoreboardItem(((ArrayList) item).toArray()));
        }
        return toReturn.toArray(new ScoreboardItem[0]);
    }

    public class ScoreboardItem {

        private String scoreDisplayText;
        private Integer score;

        public ScoreboardItem(Object[] values) {
            // Falls back to the text "INVALID" and a score of -1 when the stored types don't
            // match. For example, ["&7x", "5"] gives a score of -1 because "5" is a String. An
            // item with fewer than two elements throws ArrayIndexOutOfBoundsException.
            this.scoreDisplayText = values[0] instanceof String ? (String) values[0] : "INVALID";
            this.score = values[1] instanceof Integer ? (int) values[1] : -1;
        }

        public String getDisplayText() {
            return scoreDisplayText;
        }

        public Integer getScore() {
            return score;
        }

    }

}
