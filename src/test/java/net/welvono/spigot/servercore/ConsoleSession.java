package net.welvono.spigot.servercore;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Console;

/**
 * Starts the stand-in console server in a folder and feeds it lines, as a person at the console
 * would; what it prints is returned without ANSI codes.
 */
public final class ConsoleSession implements AutoCloseable {

    private final PrintStream original = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final Console console;
    private boolean stopped;
    private int read;

    public ConsoleSession(Path folder) throws Exception {
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            console = new Console(folder.toFile());
        } catch (Exception | Error ex) {
            System.setOut(original);
            throw ex;
        }
    }

    /**
     * What the lines printed (and anything printed since the last call).
     */
    public String run(String... lines) {
        for (String line : lines) {
            if (!stopped) stopped = !console.execute(line);
        }
        String all = printed.toString(StandardCharsets.UTF_8).replaceAll("\u001B\\[[0-9;]*m", "");
        String output = all.substring(read);
        read = all.length();
        return output;
    }

    @Override
    public void close() {
        run("stop");
        System.setOut(original);
    }

    /**
     * Starts a server, runs the lines, stops it, and returns all it printed.
     */
    public static String run(Path folder, String... lines) throws Exception {
        try (ConsoleSession session = new ConsoleSession(folder)) {
            return session.run(lines) + session.run("stop");
        }
    }

    /**
     * The plugin's file under the folder the console was started in.
     */
    public static Path file(Path folder, String name) {
        return folder.resolve("plugins/ServerCore").resolve(name);
    }

    public static void write(Path folder, String name, String text) throws IOException {
        Files.createDirectories(file(folder, name).getParent());
        Files.writeString(file(folder, name), text);
    }

    public static String read(Path folder, String name) throws IOException {
        return Files.readString(file(folder, name));
    }

    /**
     * Each part appears in the output after the one before it.
     */
    public static void assertInOrder(String output, String... parts) {
        int from = 0;
        for (String part : parts) {
            int at = output.indexOf(part, from);
            assertTrue(at >= 0, "expected \"" + part + "\" after position " + from + " in:\n" + output);
            from = at + part.length();
        }
    }
}
