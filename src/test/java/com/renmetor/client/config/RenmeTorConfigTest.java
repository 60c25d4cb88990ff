/*
 * Tests that RenmeTorConfig loads and saves RenmeTorSettings through a JSON file: a full round
 * trip, partial files and old key names, and files that are empty or broken or hold values of the
 * wrong type. Each test loads into a fresh RenmeTorSettings and then asserts on that object or on
 * the file text.
 */
package com.renmetor.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenmeTorConfigTest {
    @TempDir
    Path dir;

    private Path write(String json) throws IOException {
        Path file = dir.resolve("renmetor.json");
        Files.writeString(file, json);
        return file;
    }

    @Test
    void everySettingSurvivesASaveAndALoad() throws IOException {
        Path file = dir.resolve("config/renmetor.json");
        RenmeTorSettings settings = new RenmeTorSettings();
        // The file and its config directory do not exist yet, and loading creates them.
        RenmeTorConfig config = RenmeTorConfig.load(file, settings);
        assertTrue(Files.exists(file));
        settings.setEnabled(false);
        settings.setMaxDistance(12.5);
        settings.setShowMobHitboxes(false);
        settings.setHideStuckArrows(true);
        settings.setFarPlayerLineWidth(0.5);
        settings.getEntityNameColor().set(1, 2, 3, 4);
        config.save();

        RenmeTorSettings loaded = new RenmeTorSettings();
        RenmeTorConfig.load(file, loaded);
        // Alpha 4, red 1, green 2 and blue 3 pack into 0x04010203, which shows all four channels
        // survived the save.
        assertEquals(0x04010203, loaded.getEntityNameColor().toArgb());
        Path copy = dir.resolve("copy.json");
        // The copy path does not exist, so loading writes out the settings just read. Identical
        // text proves that no value changed on the way through.
        RenmeTorConfig.load(copy, loaded);
        assertEquals(Files.readString(file), Files.readString(copy));
    }

    @Test
    void aPartialFileOverridesOnlyItsKeysAndOldKeyNamesAreRead() throws IOException {
        RenmeTorSettings settings = new RenmeTorSettings();
        // Uses older names for players, mobs and passives. Both passive keys are given, and the
        // result is true, as show-passive-hitboxes says.
        RenmeTorConfig.load(write("{\"show-players\": false, \"show-hostile-mobs\": false, \"show-passive-mobs\": false,"
            + " \"show-passive-hitboxes\": true, \"max-distance\": 10, \"player-color\": {\"red\": 9}}"), settings);
        assertFalse(settings.isShowPlayerHitboxes());
        assertFalse(settings.isShowMobHitboxes());
        assertTrue(settings.isShowPassiveHitboxes());
        assertEquals(10.0D, settings.getMaxDistance());
        // Only red changes, to 9; green and blue keep the defaults 0xA2 and 0xFF.
        assertEquals(0xFF09A2FF, settings.getPlayerColor().toArgb());
        assertTrue(settings.isEnabled());
    }

    @Test
    void anEmptyFileIsWrittenAndAMalformedFileOrValueLeavesTheSettings() throws IOException {
        RenmeTorSettings settings = new RenmeTorSettings();
        settings.setEnabled(false);
        Path file = write("");
        RenmeTorConfig.load(file, settings);
        // An empty file is overwritten with the current settings, which is why enabled false shows
        // up in it.
        assertTrue(Files.readString(file).contains("\"enabled\": false"));

        settings.setEnabled(true);
        file = write("{\"enabled\": false,");
        RenmeTorConfig.load(file, settings);
        // A file that does not parse leaves both the settings and the file text as they were.
        assertTrue(settings.isEnabled());
        assertEquals("{\"enabled\": false,", Files.readString(file));

        RenmeTorConfig.load(write("{\"enabled\": null, \"render-self\": {}, \"max-distance\": \"far\","
            + " \"player-color\": {\"red\": \"x\", \"green\": 7}}"), settings);
        assertTrue(settings.isEnabled());
        assertEquals(32.0D, settings.getMaxDistance());
        // Each bad value is skipped on its own: red "x" keeps the default 0 while green 7 is
        // applied, giving 0xFF0007FF, and the distance keeps 32.
        assertEquals(0xFF0007FF, settings.getPlayerColor().toArgb());
    }
}
