/*
 * Drives RenmeTorSettingsScreen through its widgets, pressing buttons by their label and typing
 * into text fields. It checks that Save applies nothing and leaves the screen open while any field
 * is invalid, that a valid Save applies everything, calls the save callback once and clears
 * client.screen, and that Cancel leaves the settings untouched.
 */
package com.renmetor.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renmetor.client.config.RenmeTorSettings;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import org.junit.jupiter.api.Test;

class RenmeTorSettingsScreenTest {
    private final RenmeTorSettings settings = new RenmeTorSettings();
    private final AtomicInteger saves = new AtomicInteger();
    private final class_310 client = new class_310();
    /**
     * The save callback only counts its calls, so the tests can assert how many saves happened.
     */
    private final RenmeTorSettingsScreen screen = new RenmeTorSettingsScreen(null, settings, saves::incrementAndGet);

    private void press(String message) {
        // Presses the first child whose label matches exactly; a missing label throws, which fails
        // the test.
        screen.children().stream().filter(widget -> widget.getMessage().getString().equals(message)).findFirst().orElseThrow().onClick();
    }

    private List<class_342> fields() {
        return screen.children().stream().filter(class_342.class::isInstance).map(class_342.class::cast).toList();
    }

    private List<String> drawn() {
        class_332 context = new class_332();
        // Renders into a fresh context and returns the texts drawn, which is where the error
        // messages show up.
        screen.method_25394(context, 0, 0, 0.0F);
        return context.texts;
    }

    @Test
    void saveRejectsABadDistanceOrColourAndWritesNothingUntilAllIsValid() {
        client.method_1507(screen);
        press("Hitbox Rendering");
        fields().get(0).method_1852("0");
        press("Save");
        assertTrue(drawn().contains("Max distance must be a number greater than 0."));

        fields().get(0).method_1852("48");
        press("Colors");
        fields().get(0).method_1852("300");
        press("Save");
        assertTrue(drawn().contains("Red must be 0-255."));
        // While any field is invalid, no edit reaches the settings, the callback has not run and
        // the screen stays open.
        assertTrue(settings.isEnabled());
        assertEquals(0, saves.get());
        assertSame(screen, client.screen);

        fields().get(0).method_1852("10");
        fields().get(4).method_1852("300");
        press("Save");
        // The second colour field's 300 blocks the save, so red stays 0 even though its own field
        // now holds 10.
        assertEquals(0, settings.getPlayerColor().getRed());
        fields().get(4).method_1852("20");
        press("Save");
        assertFalse(settings.isEnabled());
        assertEquals(48.0D, settings.getMaxDistance());
        assertEquals(10, settings.getPlayerColor().getRed());
        // Once every field is valid, a single Save applies the enabled switch, the distance and
        // the colour together and calls the save callback exactly once.
        assertEquals(1, saves.get());
        assertNull(client.screen);
    }

    @Test
    void cancelLeavesTheSettingsAsTheyWere() {
        client.method_1507(screen);
        press("Filters");
        press("Player Hitboxes");
        press("Cancel");
        assertTrue(settings.isShowPlayerHitboxes());
        assertEquals(0, saves.get());
        assertNull(client.screen);
    }
}
