// Stand-in for a Spigot server's console (see README): loads the plugin that plugin.yml names and
// reads one action a line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

/**
 * Lines:
 * join NAME | quit NAME | op NAME | /command args | NAME /command args | tab NAME /command args
 * | NAME chat TEXT | NAME move X Y Z [YAW PITCH] | NAME damage [entity|block] | NAME rightclick
 * | NAME drop | NAME close | NAME click SLOT [bottom] | NAME fly | give NAME MATERIAL AMOUNT
 * | tick [N] | show NAME | stop
 */
public class Console {
    private final Server server = new Server();
    private final JavaPlugin plugin;

    /**
     * Starts a server whose plugin keeps its data under folder/plugins/NAME.
     */
    public Console(File folder) throws ReflectiveOperationException {
        Bukkit.setServer(server);
        PluginDescriptionFile description;
        try (InputStream stream = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(stream);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        plugin = JavaPlugin.load(description, new File(folder, "plugins/" + description.getName()));
        server.getPluginManager().enablePlugin(plugin);
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File(args.length > 0 ? args[0] : "server"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!console.execute(line)) return;
        }
        console.execute("stop");
    }

    /**
     * Runs one line; false once the server has stopped.
     */
    public boolean execute(String line) {
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#")) return true;
        System.out.println("> " + line);
        String[] words = line.split(" +");
        switch (words[0]) {
            case "stop" -> {
                server.getPluginManager().disablePlugin(plugin);
                return false;
            }
            case "join" -> server.join(words[1]);
            case "quit" -> {
                Player player = online(words[1]);
                if (player != null) server.quit(player, null);
            }
            case "tick" -> server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "op" -> {
                ((Player) server.getOfflinePlayer(words[1])).setOp(true);
                server.print("console", words[1] + " is now an operator");
            }
            case "give" -> {
                Material material = Material.getMaterial(words[2].toUpperCase());
                if (material == null) server.print("console", "No material " + words[2]);
                else ((Player) server.getOfflinePlayer(words[1])).getInventory().addItem(new ItemStack(material, Integer.parseInt(words[3])));
            }
            case "show" -> show((Player) server.getOfflinePlayer(words[1]));
            case "tab" -> {
                Player player = online(words[1]);
                List<String> completions = player == null ? null
                        : server.getCommandMap().tabComplete(player, line.substring(line.indexOf('/') + 1) + " ");
                server.print("tab", completions == null ? "(none)" : String.join(", ", completions));
            }
            default -> {
                if (words[0].startsWith("/")) server.getCommandMap().dispatch(server.getConsoleSender(), line.substring(1));
                else act(online(words[0]), line.substring(words[0].length() + 1).strip(), Arrays.copyOfRange(words, 1, words.length));
            }
        }
        return true;
    }

    private Player online(String name) {
        Player player = server.getPlayer(name);
        if (player == null || !player.getName().equalsIgnoreCase(name)) {
            server.print("console", name + " is not online");
            return null;
        }
        return player;
    }

    private void act(Player player, String rest, String[] words) {
        if (player == null) return;
        switch (words[0]) {
            case "chat" -> {
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, rest.substring(5));
                // The chat event is called on the console's own thread here, unlike a Spigot
                // server, which fires AsyncPlayerChatEvent for player chat off the main thread.
                if (fire(chat)) server.print("chat", String.format(chat.getFormat(), player.getDisplayName(), chat.getMessage()));
            }
            case "move" -> {
                Location from = player.getLocation();
                Location to = new Location(from.getWorld(), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                        words.length > 5 ? Float.parseFloat(words[4]) : from.getYaw(), words.length > 5 ? Float.parseFloat(words[5]) : from.getPitch());
                if (fire(new PlayerMoveEvent(player))) player.setLocation(to);
            }
            case "damage" -> {
                String by = words.length > 1 ? words[1] : "";
                EntityDamageEvent damage = by.equals("entity") ? new EntityDamageByEntityEvent(player, 1)
                        : by.equals("block") ? new EntityDamageByBlockEvent(player, 1)
                        : new EntityDamageEvent(player, 1);
                if (fire(damage)) player.setHealth(Math.max(0, player.getHealth() - damage.getDamage()));
            }
            // The event fires even when slot 0 is empty, unlike a Spigot server, where a right
            // click in air with an empty hand reaches no plugin.
            case "rightclick" -> fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(0)));
            case "drop" -> {
                if (fire(new PlayerDropItemEvent(player))) player.getInventory().setItem(0, null);
            }
            case "close" -> player.closeInventory();
            case "click" -> {
                InventoryView view = player.getOpenInventory();
                Inventory clicked = words.length > 2 && words[2].equals("bottom") ? view.getBottomInventory() : view.getTopInventory();
                fire(new InventoryClickEvent(view, clicked, Integer.parseInt(words[1]), InventoryAction.PICKUP_ALL));
            }
            case "fly" -> {
                // Flight toggles without any PlayerToggleFlightEvent, unlike a Spigot server,
                // which fires that event when a player starts or stops flying.
                if (player.getAllowFlight()) player.setFlying(!player.isFlying());
                server.print(player.getName(), "(flying: " + player.isFlying() + ")");
            }
            default -> {
                if (rest.startsWith("/")) server.getCommandMap().dispatch(player, rest.substring(1));
                else server.print("console", "Unknown action: " + rest);
            }
        }
    }

    /**
     * Calls the event and says whether it was cancelled; true when it was not.
     */
    private boolean fire(Event event) {
        server.getPluginManager().callEvent(event);
        server.print("event", event.getEventName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
        return !event.isCancelled();
    }

    private void show(Player player) {
        server.print("show", player.getName() + (player.isOnline() ? "" : " (offline)") + " at " + player.getLocation());
        server.print("show", "health " + player.getHealth() + ", food " + player.getFoodLevel() + ", saturation " + player.getSaturation()
                + ", walk speed " + player.getWalkSpeed() + ", fly speed " + player.getFlySpeed()
                + ", flying " + player.isFlying() + ", flight allowed " + player.getAllowFlight() + ", op " + player.isOp());
        showSlots("inventory", player.getInventory());
        InventoryView view = player.getOpenInventory();
        server.print("show", "view \"" + view.getTitle() + "\" (" + view.getTopInventory().getSize() + " slots)");
        showSlots("view", view.getTopInventory());
        Objective sidebar = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            server.print("show", "sidebar \"" + sidebar.getDisplayName() + "\"");
            sidebar.getScores().entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .forEach(entry -> server.print("show", "  " + entry.getValue() + " " + entry.getKey()));
        }
        for (BossBar bar : server.getBossBars()) {
            if (bar.getPlayers().contains(player)) server.print("show", "boss bar \"" + bar.getTitle() + "\"");
        }
    }

    private void showSlots(String what, Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) server.print("show", "  " + what + " " + slot + ": " + inventory.getItem(slot));
        }
    }
}
