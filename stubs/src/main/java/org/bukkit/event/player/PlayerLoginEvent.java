// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A login left other than ALLOWED is refused with the kick message.
 */
public class PlayerLoginEvent extends PlayerEvent {
    private Result result = Result.ALLOWED;
    private String kickMessage = "";

    public PlayerLoginEvent(Player player) {
        super(player);
    }

    public Result getResult() { return result; }
    public void setResult(Result result) { this.result = result; }
    public String getKickMessage() { return kickMessage; }
    public void setKickMessage(String message) { this.kickMessage = message; }

    public enum Result {
        ALLOWED, KICK_BANNED
    }
}
