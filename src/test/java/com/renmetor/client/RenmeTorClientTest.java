/*
 * Starts StandInGame with a RenmeTorClient instance passed in, then checks that its key, its
 * /hitbox command and its saved file all act on the settings returned by
 * RenmeTorClient.getSettings().
 */
package com.renmetor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInGame;

/**
 * The earlier 26.x client, started in the stand-in game in place of the current one.
 */
class RenmeTorClientTest {
    @TempDir
    Path dir;

    @Test
    void keysAndCommandsWorkOnTheSettingsItShares() throws IOException {
        // The list replaces whichever clients the game would start by default, so only this client
        // handles the key and the commands.
        StandInGame game = new StandInGame(dir).start(List.of(new RenmeTorClient()));
        assertEquals("[CHAT] Hitbox+ is now OFF\n", game.run("key h"));
        // Read through the static getter, which shows the key acted on the same settings the
        // client hands out.
        assertFalse(RenmeTorClient.getSettings().isEnabled());
        assertEquals("[CHAT] Hitbox+ is now ON\n", game.run("/hitbox"));
        assertEquals("[CHAT] Hitbox+ is now OFF\n", game.run("/hitbox off"));
        assertTrue(Files.readString(dir.resolve("config/renmetor.json")).contains("\"enabled\": false"));
        game.run("/hitbox settings");
        assertTrue(game.run("screen").startsWith("screen Custom Hitboxes"));
    }
}
