/*
 * Builds a small plugin on the library, loads it into a fresh Server, and checks the whole path.
 * Commands from plugin.yml and one built at runtime must dispatch and complete, an extra
 * permission must reach the plugin manager, and a join listener must rewrite the broadcast.
 * GreeterPlugin does the registering in onEnable, CommandGreet answers through the plugin's chat
 * utility, and ListenerJoin sets the join message.
 */
package net.welvono.spigot.api;

import static net.welvono.spigot.servercore.ConsoleSession.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.command.WelvoNoSpigotCommand;
import net.welvono.spigot.api.command.WelvoNoSpigotPermission;
import net.welvono.spigot.api.event.WelvoNoSpigotListener;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A plugin of its own, as a caller of the library writes one.
 */
class ApiTest {

    @TempDir
    Path dir;

    public static class GreeterPlugin extends WelvoNoSpigotPlugin {

        public GreeterPlugin() {
            // The base "greeter." prefixes permissions built from getPermissionBase, so the extra
            // permission becomes "greeter.extra", which the test looks for.
            super("greeter.");
        }

        @Override
        public void onEnable() {
            // All three lists are filled before the register calls run.
            getWelvoNoSpigotCommandList().add(new CommandGreet("greet"));
            getWelvoNoSpigotPermissionList().add(new WelvoNoSpigotPermission(getPermissionBase() + "extra"));
            getWelvoNoSpigotListenerList().add(new ListenerJoin());
            registerCommands();
            registerPermissions();
            registerListeners();
            // Not in plugin.yml: a built command goes straight into the command map.
            getCommandMap().register("greeter", new CommandGreet("wave").buildCommand());
        }

        @Override
        public void onDisable() {
        }
    }

    static class CommandGreet extends WelvoNoSpigotCommand {

        CommandGreet(String name) {
            // Each instance derives its names from the one given. "greet" gets the alias "greets",
            // the usage "/greet <name>" and the node "greeter.greet".
            super(name, "Greets someone.", "/" + name + " <name>", new String[] {name + "s"}, new String[] {"greeter." + name});
        }

        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            // Returning false for a wrong count makes Bukkit send the usage text, which is why
            // "greets" with no argument prints "/greet <name>".
            if (args.length != 1) return false;
            ((WelvoNoSpigotUtilChat) WelvoNoSpigotPlugin.getInstance().getWelvoNoSpigotUtilHashMap().get("util_chat")).message(sender, "Hello _0_...", args[0]);
            return true;
        }

        @Override
        public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
            return List.of("world");
        }
    }

    public static class ListenerJoin extends WelvoNoSpigotListener {

        @EventHandler
        public void onJoin(PlayerJoinEvent event) {
            event.setJoinMessage("Welcome " + event.getPlayer().getName());
        }
    }

    @Test
    void aPluginRegistersItsOwnCommandsPermissionsAndListenersAndBuildsCommands() throws Exception {
        Server server = new Server();
        // The server is installed in Bukkit first, so Bukkit calls made while loading and enabling
        // the plugin go to it.
        Bukkit.setServer(server);
        // The description declares only "greet" as a command; "wave" exists only through the
        // command map.
        PluginDescriptionFile description = new PluginDescriptionFile(new ByteArrayInputStream(("name: Greeter\nversion: '1'\n"
                + "main: " + GreeterPlugin.class.getName() + "\ncommands:\n  greet: {}\n").getBytes(StandardCharsets.UTF_8)));
        JavaPlugin plugin = JavaPlugin.load(description, dir.toFile());
        server.getPluginManager().enablePlugin(plugin);

        List<String> heard = new ArrayList<>();
        // The sender records each message with colors stripped and grants only "greeter.greet".
        CommandSender sender = new CommandSender() {
            @Override public void sendMessage(String message) { heard.add(ChatColor.stripColor(message)); }
            @Override public boolean hasPermission(String name) { return name.equals("greeter.greet"); }
            @Override public String getName() { return "Tester"; }
        };
        server.getCommandMap().dispatch(sender, "greet world");
        server.getCommandMap().dispatch(sender, "greets");
        server.getCommandMap().dispatch(sender, "wave you");
        // The replies arrive in dispatch order: "Hello world...", then the usage for the bare
        // alias, then "Hello you..." from the built command. Each reply starts with "Greeter".
        assertInOrder(String.join("\n", heard), "GreeterHello world...", "/greet <name>", "GreeterHello you...");
        assertInOrder(String.valueOf(server.getCommandMap().tabComplete(sender, "greet ")), "[world]");
        assertTrue(server.getPluginManager().getPermissions().stream().anyMatch(permission -> permission.getName().equals("greeter.extra")));

        // System.out is swapped to catch the broadcast and restored in finally, so a failing join
        // still leaves later output going to the real stream.
        PrintStream original = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            server.join("Alice");
        } finally {
            System.setOut(original);
        }
        assertInOrder(printed.toString(StandardCharsets.UTF_8), "[broadcast] Welcome Alice");
    }
}
