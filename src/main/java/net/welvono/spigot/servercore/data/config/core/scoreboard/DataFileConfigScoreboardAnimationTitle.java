/*
 * Keeps the frames of the animated scoreboard title in a YAML file and steps through them with an
 * in-memory frame counter. Callers advance with getNextFrame and read the present frame with
 * getCurrentFrame. The counter wraps to 0 once it passes the last frame. getTicks gives the
 * configured refresh rate for the animation.
 */
package net.welvono.spigot.servercore.data.config.core.scoreboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.welvono.spigot.api.data.DataFileYAML;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

public class DataFileConfigScoreboardAnimationTitle extends DataFileYAML {

    /**
     * Index into the frame list. It is not saved, so it starts at 0 with each new instance.
     */
    private int frame;

    public DataFileConfigScoreboardAnimationTitle() {
        super(WelvoNoSpigotServerCore.getInstance().getDataFolder()+"/data_config/scoreboard/", "config_scoreboard_animation_title");
        this.loadData();
        this.frame = 0;
    }

    @Override
    public Map<String, Object> getDefaultData() {
        Map<String, Object> toReturn = new HashMap<>();

        ArrayList<String> animation = new ArrayList<>();
        // The first twelve frames highlight one letter each in turn. Eight identical plain frames
        // follow and hold the title still before the cycle repeats.
        Collections.addAll(animation,
                "&e&lP&6&lHServerCore",
                "&6&lP&e&lH&6&lServerCore",
                "&6&lPH&e&lS&6&lerverCore",
                "&6&lPHS&e&le&6&lrverCore",
                "&6&lPHSe&e&lr&6&lverCore",
                "&6&lPHSer&e&lv&6&lerCore",
                "&6&lPHServ&e&le&6&lrCore",
                "&6&lPHServe&e&lr&6&lCore",
                "&6&lPHServer&e&lC&6&lore",
                "&6&lPHServerC&e&lo&6&lre",
                "&6&lPHServerCo&e&lr&6&le",
                "&6&lPHServerCor&e&le",
                "&6&lPHServerCore",
                "&6&lPHServerCore",
                "&6&lPHServerCore",
                "&6&lPHServerCore",
                "&6&lPHServerCore",
                "&6&lPHServerCore",
                "&6&lPHServerCore",
                "&6&lPHServerCore");

        toReturn.put("animation", animation);
        toReturn.put("animation_refresh_rate", 1);
        return toReturn;
    }

    public int getTicks() {
        return (int) this.getData().get("animation_refresh_rate");
    }

    public String[] getFrames() {
        this.loadData();
        List<String> frames = (ArrayList) this.getData().get("animation");
        return frames.toArray(new String[0]);
    }

    public String getCurrentFrame() {
        // getFrames reloads the file, so the bound follows any edit. With 20 frames, for example,
        // index 20 wraps to 0. An empty list makes the index lookup fail.
        if (this.frame >= this.getFrames().length) {
            this.frame = 0;
        }
        return this.getFrames()[this.frame];
    }

    public String getNextFrame() {
        // The counter is incremented before the bounds check, so the first call returns frame 1,
        // not frame 0.
        this.frame++;
        return this.getCurrentFrame();
    }

}
