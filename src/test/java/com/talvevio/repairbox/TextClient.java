package com.talvevio.repairbox;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game as the README does, with the mod, in its own JVM, feeds it commands on standard
 * input and splits what it prints by command.
 */
final class TextClient {
    private TextClient() {
    }

    /** Index 0 holds what loading printed; index i what the i-th command printed. */
    static String[] play(Path gameDir, String... commands) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main",
                "--gameDir", gameDir.toString(), "com.talvevio.repairbox.RepairBox")
                .redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            for (String command : commands) {
                in.write(command + "\n");
            }
            in.write("quit\n");
        }
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new AssertionError("the client failed:\n" + output);
        }
        List<StringBuilder> blocks = new ArrayList<>(List.of(new StringBuilder()));
        for (String line : output.split("\n")) {
            if (line.startsWith("> ")) {
                blocks.add(new StringBuilder());
            } else {
                blocks.get(blocks.size() - 1).append(line).append('\n');
            }
        }
        if (blocks.size() != commands.length + 1) {
            throw new AssertionError("not every command ran:\n" + output);
        }
        return blocks.stream().map(StringBuilder::toString).toArray(String[]::new);
    }

    /** Writes the config file the game will read at loading. */
    static void writeConfig(Path gameDir, String materials, String blacklist) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/repairbox-common.toml"), "[repair_box]\n"
                + "ore_repair_values = [" + materials + "]\nblacklist_items = [" + blacklist + "]\n");
    }

    static String config(Path gameDir) throws IOException {
        return Files.readString(gameDir.resolve("config/repairbox-common.toml"));
    }
}
