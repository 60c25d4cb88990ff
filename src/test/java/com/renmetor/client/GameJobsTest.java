/*
 * Starts the full mod in StandInGame and drives it with typed commands, checking chat replies,
 * drawn frames, screen text and the saved config file. A config file written before start sets the
 * forehead line, the entity name and a far-player distance of 10, and the frame test relies on all
 * three. Settings stay alive across tests, so tests first put the switch they need into a known
 * state, and each spawned entity is removed after its test.
 */
package com.renmetor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInGame;

/**
 * The mod as fabric.mod.json starts it in the stand-in game, driven by typed lines. Settings are
 * static in the mod, so each test puts back what it changes. The settings screen is laid out for
 * 1920 x 1080: toggle rows from y 278 every 49, tabs at y 190, Cancel at x 570 and Save & Close at
 * x 968 on y 843.
 */
class GameJobsTest {
    @TempDir
    static Path dir;
    static StandInGame game;
    private final List<String> spawned = new ArrayList<>();

    @BeforeAll
    static void start() throws IOException {
        Files.createDirectories(dir.resolve("config"));
        // Written before the game starts so that loading the config picks these three keys up,
        // while every other key keeps its default.
        Files.writeString(dir.resolve("config/renmetor.json"), "{\"show-forehead-line\": true, \"show-entity-name\": true, \"far-player-distance\": 10}");
        game = new StandInGame(dir).start();
    }

    private static String config() throws IOException {
        return Files.readString(dir.resolve("config/renmetor.json"));
    }

    private String spawn(String what) {
        // The greedy (?s).* runs up to the last '#' in the reply, so only the digits after it are
        // kept as the id, and the trailing \s* drops the newline.
        String id = game.run("spawn " + what).replaceAll("(?s).*#(\\d+)\\s*", "$1");
        spawned.add(id);
        return id;
    }

    private static List<String> boxes() {
        // Keeps only the box lines of a frame, so markers, lines and names do not affect the
        // assertions that compare boxes.
        return game.run("frame").lines().filter(line -> line.startsWith("box")).toList();
    }

    @AfterEach
    void removeSpawned() {
        // Removes by id so that entities from one test never show up in the frames of another.
        spawned.forEach(id -> game.run("remove " + id));
    }

    @Test
    void toggleKeyFlipsSavesAndReports() throws IOException {
        // Forces ON first, because the key flips whatever state an earlier test left behind.
        game.run("/hitbox on");
        assertEquals("[CHAT] Hitbox+ is now OFF\n", game.run("key h"));
        assertTrue(config().contains("\"enabled\": false"));
        assertEquals("[CHAT] Hitbox+ is now ON\n", game.run("key h"));
    }

    @Test
    void settingsKeyOpensTheSettingsScreen() {
        game.run("key j");
        assertTrue(game.run("screen").startsWith("screen Custom Hitboxes\n278 190 444 46: Toggles\n"));
        game.run("key escape");
        assertEquals("no screen\n", game.run("screen"));
    }

    @Test
    void hitboxCommandsSetOrFlipSaveAndReport() throws IOException {
        assertEquals("[CHAT] Hitbox+ is now ON\n", game.run("/hitbox on"));
        assertEquals("[CHAT] Hitbox+ is now OFF\n", game.run("/hitbox"));
        assertEquals("[CHAT] Hitbox+ is now ON\n", game.run("/hitbox toggle"));
        assertEquals("[CHAT] Hitbox+ is now OFF\n", game.run("/hitbox off"));
        assertTrue(config().contains("\"enabled\": false"));
        assertEquals("[CHAT] Unknown or incomplete command: hitbox of\n", game.run("/hitbox of"));
        game.run("/hitbox on");
        game.run("/hitbox settings");
        assertTrue(game.run("screen").startsWith("screen Custom Hitboxes"));
        game.run("key escape");
    }

    @Test
    void frameDrawsEachSelectedEntityWithItsMarkersAndFarPlayersThinner() {
        game.run("/hitbox on");
        spawn("zombie 3 64 4");
        // The zombie box is 0.6 wide and 1.95 tall, centred on 3 and 4. The forehead line and the
        // name are drawn only because the config file turned them on, and the width is the default
        // 2.
        assertEquals("box 2.7 64 3.7 3.3 65.95 4.3 #FFFF4D4D 2\n"
            + "point 3 65.74 4 #FFFFFFFF 2\n"
            + "line 3 65.74 4 3 65.74 5.5 #FFFFFFFF 1\n"
            + "line 3 65.82 4.12 3 65.82 4.57 #FFFFAA42 1\n"
            + "text 3 66.45 4 #FFFFFFFF 0.025 Zombie\n", game.run("frame"));
        spawn("player 0 64 9");
        spawn("player 0 64 11");
        spawn("cow 0 64 40");
        // The player at z 9 is within the far distance 10 from the file and keeps width 2, while
        // the one at z 11 gets width 1. The cow at z 40 lies past the default 32-block radius and
        // draws nothing.
        assertEquals(List.of("box 2.7 64 3.7 3.3 65.95 4.3 #FFFF4D4D 2", "box -0.3 64 8.7 0.3 65.8 9.3 #FF00A2FF 2",
            "box -0.3 64 10.7 0.3 65.8 11.3 #FF00A2FF 1"), boxes());
        game.run("key h");
        assertEquals("", game.run("frame"));
        game.run("key h");
    }

    @Test
    void settingsScreenEditsLiveCancelPutsBackAndSaveKeeps() throws IOException {
        spawn("zombie 3 64 4");
        game.run("/hitbox settings");
        // These clicks use the 1920 x 1080 layout: 300 340 is the second toggle row, and the tab
        // and field clicks change the width and then the red channel while the screen is open.
        game.run("click 300 340");
        game.run("click 900 200");
        game.run("click 949 380");
        // The frame already shows the new width while the screen is still open, before any save.
        assertEquals(List.of("box 2.7 64 3.7 3.3 65.95 4.3 #FFFF4D4D 5.05"), boxes());
        game.run("click 1300 200");
        game.run("click 300 580");
        game.run("click 278 625");
        assertEquals(List.of("box 2.7 64 3.7 3.3 65.95 4.3 #FF004D4D 5.05"), boxes());
        game.run("click 1500 570");
        assertEquals(List.of("box 2.7 64 3.7 3.3 65.95 4.3 #FFFF4D4D 5.05"), boxes());
        game.run("click 278 625");
        // Cancel restores both the width and the colour that were edited live, giving back the
        // frame from before the screen opened.
        game.run("click 600 860");
        assertEquals(List.of("box 2.7 64 3.7 3.3 65.95 4.3 #FFFF4D4D 2"), boxes());
        String saved = config();

        game.run("/hitbox settings");
        assertTrue(game.run("screen").contains("text 1467 339: YES"));
        // Opened while a screen is already shown. After Save & Close the screen command still
        // finds a screen, now reading NO, and the next toggle and save close it and write back the
        // earlier file unchanged.
        game.run("/hitbox settings");
        game.run("click 300 340");
        game.run("click 1000 860");
        assertTrue(game.run("screen").contains("text 1467 339: NO"));
        assertTrue(config().contains("\"show-players\": false"));
        game.run("click 300 340");
        game.run("click 1000 860");
        assertEquals("no screen\n", game.run("screen"));
        assertEquals(saved, config());
    }

    @Test
    void hiddenFireworksAndStuckArrowsLeaveOnlyFlyingArrows() {
        spawn("firework 1 64 5");
        spawn("stuck_arrow 2 64 5");
        spawn("arrow -1 64 5");
        // All three projectiles share the projectile colour #FFFFD166 before any filter is set.
        assertEquals(3, boxes().stream().filter(box -> box.contains("#FFFFD166")).count());
        game.run("/hitbox settings");
        game.run("click 1590 785");
        game.run("click 300 680");
        game.run("click 300 730");
        game.run("click 1000 860");
        // After the filter clicks and Save & Close, only the flying arrow at x -1 remains, a box
        // 0.5 wide and 0.5 tall.
        assertEquals(List.of("box -1.25 64 4.75 -0.75 64.5 5.25 #FFFFD166 2"), boxes());
    }
}
