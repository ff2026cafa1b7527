// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * One flat world, the players it has seen, a tick clock, and what it shows printed as "[who] text".
 */
public class Server {
    private final CommandMap commandMap = new CommandMap();
    private final PluginManager pluginManager = new PluginManager(commandMap);
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Player> online = new ArrayList<>();
    private final List<BossBar> bossBars = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private final CommandSender console = new CommandSender() {
        @Override public void sendMessage(String message) { print("console", message); }
        @Override public boolean hasPermission(String name) { return true; }
        @Override public String getName() { return "CONSOLE"; }
    };

    private static final class Task {
        private final Runnable runnable;
        private final long period;
        private long next;

        private Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = Math.max(1, period);
        }
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public CommandMap getCommandMap() { return commandMap; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
    public CommandSender getConsoleSender() { return console; }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public Collection<Player> getOnlinePlayers() {
        // Returns a fresh copy, so it misses later joins and quits. CraftBukkit returns a live,
        // unmodifiable view instead.
        return new ArrayList<>(online);
    }

    /**
     * Every player who has joined.
     */
    public OfflinePlayer[] getOfflinePlayers() {
        return players.values().stream().filter(Player::hasPlayedBefore).toArray(OfflinePlayer[]::new);
    }

    /**
     * Answers for any name, with the UUID that name always has.
     */
    public OfflinePlayer getOfflinePlayer(String name) {
        return players.computeIfAbsent(name.toLowerCase(), key -> new Player(name,
                UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), new Location(world, 0, 64, 0, 0, 0)));
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        for (Player player : players.values()) {
            if (player.getUniqueId().equals(id)) return player;
        }
        return new Player(null, id, new Location(world, 0, 64, 0, 0, 0));
    }

    /**
     * The online player of that name, else the first whose name starts with it.
     */
    public Player getPlayer(String name) {
        // Here the first prefix match in join order wins. CraftBukkit picks the prefix match whose
        // name length is closest to the one asked for.
        Player found = null;
        for (Player player : online) {
            if (player.getName().equalsIgnoreCase(name)) return player;
            if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) found = player;
        }
        return found;
    }

    public Player getPlayer(UUID id) {
        for (Player player : online) {
            if (player.getUniqueId().equals(id)) return player;
        }
        return null;
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped here, while a Spigot inventory keeps it as its holder.
        return new Inventory(title, size);
    }

    public BossBar createBossBar(String title, BarColor color, BarStyle style) {
        BossBar bar = new BossBar(title, color, style);
        bossBars.add(bar);
        return bar;
    }

    public List<BossBar> getBossBars() {
        return new ArrayList<>(bossBars);
    }

    public void schedule(Runnable runnable, long delay, long period) {
        // Spigot schedules through BukkitScheduler, not Server. Here a delay or period under one
        // tick counts as one, and tasks run only inside tick.
        tasks.add(new Task(runnable, currentTick + Math.max(1, delay), period));
    }

    /**
     * Advances the clock, running each task that is due; a task that throws is reported.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.next > currentTick) continue;
                task.next = currentTick + task.period;
                try {
                    task.runnable.run();
                } catch (RuntimeException ex) {
                    ex.printStackTrace(System.out);
                }
            }
        }
    }

    /**
     * Logs the player in, unless the login is refused, and joins them to the world.
     */
    public Player join(String name) {
        Player player = (Player) getOfflinePlayer(name);
        if (player.isOnline()) return player;
        PlayerLoginEvent login = new PlayerLoginEvent(player);
        pluginManager.callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            print("kick", player.getName() + " may not join: " + login.getKickMessage());
            return null;
        }
        player.setOnline(true);
        online.add(player);
        PlayerJoinEvent join = new PlayerJoinEvent(player, ChatColor.YELLOW + player.getName() + " joined");
        pluginManager.callEvent(join);
        broadcast(join.getJoinMessage());
        return player;
    }

    /**
     * Disconnects the player; a kick message, if any, is shown first.
     */
    public void quit(Player player, String kickMessage) {
        if (kickMessage != null) print("kick", player.getName() + ": " + kickMessage);
        player.closeInventory();
        PlayerQuitEvent quit = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left");
        pluginManager.callEvent(quit);
        online.remove(player);
        player.setOnline(false);
        for (BossBar bar : bossBars) bar.removePlayer(player);
        broadcast(quit.getQuitMessage());
    }

    public void broadcast(String message) {
        if (message != null && !message.isEmpty()) print("broadcast", message);
    }

    public void print(String who, String text) {
        System.out.println("[" + who + "] " + ChatColor.stripColor(text));
    }
}
