/*
 * Runs the mod in the stubbed client. The start method writes a config with distance 7.0, sends
 * both output streams into one buffer and starts the game once. Each test then plays script lines
 * through Main.play and counts markers in the printed text. The buffer is emptied after every
 * test, but the config file and the client singleton carry over between tests.
 */
package com.talledor.rehome.client;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.*;

import static org.junit.jupiter.api.Assertions.*;

// The game starts the mod once: the tests share one start, and the first runs before any home is set.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ReHomeClientTest {

    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("rehome.json");
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    /**
     * Turns watching off, puts the player at 0 64 0 in the overworld, sets home base there with
     * tolerance 3, then turns watching back on.
     */
    private static final String HOME = "/rehome off\ntp 0 64 0 minecraft:overworld\n/rehome set base\n/rehome distance 3\n/rehome on\n";

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "{\"distance\": 7.0}");
        System.setOut(new PrintStream(OUT, true));
        // Standard error joins the same buffer, so lines written there are counted as well.
        System.setErr(System.out);
        Main.start();
    }

    @AfterEach
    void clear() {
        OUT.reset();
    }

    @Test
    @Order(1)
    void loadReadsSettingsAndRegistersCommandsAndMixins() throws Exception {
        assertTrue(resource("fabric.mod.json").contains("\"rehome.client.mixins.json\""));
        assertTrue(resource("rehome.mixins.json").contains("\"mixins\": [\"ExampleMixin\"]"));
        assertTrue(resource("rehome.client.mixins.json").contains("\"client\": [\"ExampleClientMixin\"]"));
        play("/rehome on\n/rehome distance");
        assertEquals(1, count("ReHome geladen"));
        assertEquals(1, count("[Error]"));
        assertEquals(1, count("Toleranz-Distanz: §f7.0"));
        // A truncated file must load with distance 1.0 rather than throw.
        Files.writeString(CONFIG, "{\"distance\": ");
        assertEquals(1.0, ReHomeConfig.load().distance);
    }

    @Test
    void setTakesPositionAndDimensionAndSaves() throws Exception {
        play("tp 2.5 70 -3 minecraft:the_end\n/rehome set base");
        assertEquals(2, count("[Feedback]"));
        assertTrue(saved().contains("\"homeX\": 2.5,\n  \"homeY\": 70.0,\n  \"homeZ\": -3.0,\n  \"dimension\": \"minecraft:the_end\""));
        var client = class_310.method_1551();
        var player = client.field_1724;
        // Clears the player on the shared client to act as a client with no player. play catches
        // runtime errors, so the restore below still runs after a failing command.
        client.field_1724 = null;
        play("/rehome set other");
        client.field_1724 = player;
        assertEquals(1, count("Kein Spieler geladen"));
    }

    @Test
    void distanceSetsToleranceAndParserRefusesZero() throws Exception {
        // Zero is below the parser's minimum, so it gives the one error and the saved distance
        // stays 4.0.
        play("/rehome distance 4\n/rehome distance 0");
        assertEquals(1, count("[Error]"));
        assertTrue(saved().contains("\"distance\": 4.0"));
    }

    @Test
    void watchSendsHomeWhileAwayOrInOtherDimensionAndSaysWhenBack() throws Exception {
        // At x=2 the player is 2 blocks from home, within tolerance 3. At x=10 the first /home
        // base goes out within a second, and the next only after 60 more seconds.
        play(HOME + "tp 2 64 0\nwait 1\ntp 10 64 0\nwait 1\nwait 59");
        assertTrue(saved().contains("\"enabled\": true"));
        assertEquals(1, count("[Server] /home base"));
        play("wait 1");
        assertEquals(2, count("[Server] /home base"));
        assertEquals(1, count("Standort verloren"));
        play("tp 0 64 0\nwait 60");
        assertEquals(1, count("Zurück am Home-Punkt"));
        // The same coordinates in another dimension count as away.
        play("tp 0 64 0 minecraft:the_nether\nwait 1");
        assertEquals(2, count("Standort verloren"));
    }

    @Test
    void offStopsWatchAndResetsState() throws Exception {
        play(HOME + "tp 10 64 0\nwait 1\n/rehome off\n/rehome on\nwait 1");
        assertEquals(2, count("Standort verloren"));
        play("/rehome off\nwait 60");
        assertTrue(saved().contains("\"enabled\": false"));
        // One /home is sent before the off and on and one after, with none during the minute off.
        assertEquals(2, count("[Server]"));
    }

    private static void play(String lines) {
        Main.play(new Scanner(lines));
    }

    private static int count(String text) {
        // Pattern.quote makes the brackets literal, and limit -1 keeps trailing empty pieces, so a
        // marker at the very end counts: "x[Error]" splits into two pieces, giving 1.
        return OUT.toString().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    private static String saved() throws Exception {
        return Files.readString(CONFIG);
    }

    private static String resource(String name) throws Exception {
        return new String(ReHomeClientTest.class.getResourceAsStream("/" + name).readAllBytes());
    }
}
