// Stand-in for the game client with Fabric Loader: starts the mod, then plays the lines of standard input.
package net.minecraft.client.main;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.*;

import java.io.InputStreamReader;
import java.util.Scanner;

public class Main {
    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();

    public static void main(String[] args) throws Exception {
        start();
        play(new Scanner(System.in));
    }

    // Lines: "/command", "tp X Y Z [dimension]", "wait S" (S seconds of client ticks).
    public static void play(Scanner in) {
        var client = class_310.method_1551();
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            String[] words = line.split(" +");
            try {
                if (line.startsWith("/")) {
                    DISPATCHER.execute(line.substring(1), new FabricClientCommandSource());
                } else if (words[0].equals("tp")) {
                    client.field_1724.position = new class_243(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                    if (words.length > 4) client.field_1687 = world(words[4]);
                } else if (words[0].equals("wait")) {
                    for (int tick = Integer.parseInt(words[1]) * 20; tick > 0; tick--) ClientTickEvents.END_CLIENT_TICK.invoker().accept(client);
                } else if (!line.isEmpty()) {
                    throw new IllegalArgumentException(line);
                }
            } catch (RuntimeException e) {
                System.out.println("[Error] " + e);
            }
        }
    }

    // Starts the entrypoints of fabric.mod.json, main then client, and registers the client commands.
    public static void start() throws Exception {
        System.setProperty("org.slf4j.simpleLogger.log.rehome", "info"); // as the game's log, even under mvn -q
        var entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        for (String side : new String[] {"main", "client"}) {
            for (var entry : entrypoints.getAsJsonArray(side)) {
                Object mod = Class.forName(entry.getAsString()).getConstructor().newInstance();
                if (mod instanceof ModInitializer main) main.onInitialize(); else ((ClientModInitializer) mod).onInitializeClient();
            }
        }
        var client = class_310.method_1551();
        // The player exists from the start here, at 0 64 0 in the overworld; the real client has
        // none until a world is joined.
        client.field_1724 = new class_746(new class_243(0, 64, 0));
        client.field_1687 = world("minecraft:overworld");
        client.connection = new class_634();
        // registryAccess is null here, where Fabric API passes the game's registry access.
        ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null);
    }

    public static class_638 world(String dimension) { return new class_638(new class_5321(new class_2960(dimension))); }
}
