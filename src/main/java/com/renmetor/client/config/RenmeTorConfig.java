/*
 * Persists the shared RenmeTorSettings as pretty-printed JSON. load builds an instance and reads
 * the file at once, copying values into the given settings object in place, while save serializes
 * every current value. A missing or empty file is rewritten from the current values. A file that
 * cannot be opened or parsed is left untouched, and the settings keep their prior values. Three
 * hitbox toggles are written under two key names each, and colors are stored as nested objects of
 * integer channels.
 */
package com.renmetor.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renmetor.RenmeTor;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

public final class RenmeTorConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path filePath;
    /**
     * This object is not owned here; it is the instance the client reads, and loading mutates it
     * in place.
     */
    private final RenmeTorSettings settings;

    private RenmeTorConfig(Path filePath, RenmeTorSettings settings) {
        this.filePath = filePath;
        this.settings = settings;
    }

    public static RenmeTorConfig load(Path filePath, RenmeTorSettings settings) {
        RenmeTorConfig config = new RenmeTorConfig(filePath, settings);
        config.loadFromDisk();
        return config;
    }

    public void save() {
        JsonObject root = new JsonObject();
        root.addProperty("enabled", settings.isEnabled());
        root.addProperty("max-distance", settings.getMaxDistance());
        // Each of these pairs writes the same value under two names, so either name in the file
        // carries the setting.
        root.addProperty("show-players", settings.isShowPlayerHitboxes());
        root.addProperty("show-player-hitboxes", settings.isShowPlayerHitboxes());
        root.addProperty("show-hostile-mobs", settings.isShowMobHitboxes());
        root.addProperty("show-mob-hitboxes", settings.isShowMobHitboxes());
        root.addProperty("show-passive-mobs", settings.isShowPassiveHitboxes());
        root.addProperty("show-passive-hitboxes", settings.isShowPassiveHitboxes());
        root.addProperty("show-projectile-hitboxes", settings.isShowProjectileHitboxes());
        root.addProperty("render-self", settings.isRenderSelf());
        root.addProperty("show-direction-line", settings.isShowDirectionLine());
        root.addProperty("show-forehead-line", settings.isShowForeheadLine());
        root.addProperty("show-entity-name", settings.isShowEntityNames());
        root.addProperty("show-eye-position", settings.isShowEyePosition());
        root.addProperty("players-and-projectiles-only", settings.isPlayersAndProjectilesOnly());
        root.addProperty("elytra-players-only", settings.isElytraPlayersOnly());
        root.addProperty("hide-firework-hitboxes", settings.isHideFireworkHitboxes());
        root.addProperty("hide-stuck-arrows", settings.isHideStuckArrows());
        root.add("player-color", writeColor(settings.getPlayerColor()));
        root.add("mob-color", writeColor(settings.getMobColor()));
        root.add("passive-color", writeColor(settings.getPassiveColor()));
        root.add("projectile-color", writeColor(settings.getProjectileColor()));
        root.add("self-color", writeColor(settings.getSelfColor()));
        root.add("hover-color", writeColor(settings.getHoverColor()));
        root.add("hurt-color", writeColor(settings.getHurtColor()));
        root.add("direction-line-color", writeColor(settings.getDirectionLineColor()));
        root.add("forehead-line-color", writeColor(settings.getForeheadLineColor()));
        root.add("eye-position-color", writeColor(settings.getEyePositionColor()));
        root.add("entity-name-color", writeColor(settings.getEntityNameColor()));
        root.addProperty("player-line-width", settings.getPlayerLineWidth());
        root.addProperty("non-player-line-width", settings.getNonPlayerLineWidth());
        root.addProperty("far-player-distance", settings.getFarPlayerDistance());
        root.addProperty("far-player-line-width", settings.getFarPlayerLineWidth());

        try {
            // The config directory is created if absent. The writer replaces any existing file
            // contents, and an I/O failure is logged rather than thrown, so the in-memory change
            // still applies.
            Files.createDirectories(filePath.getParent());
            try (Writer writer = Files.newBufferedWriter(filePath)) {
                GSON.toJson(root, writer);
            }
        } catch (IOException exception) {
            RenmeTor.LOGGER.error("Failed to save Hitbox+ config to {}", filePath, exception);
        }
    }

    private void loadFromDisk() {
        // On first run the current values, which are the defaults, are written out so the file
        // exists to edit.
        if (Files.notExists(filePath)) {
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(filePath)) {
            // Gson returns null for empty input, and its syntax and I/O failures are
            // JsonParseException subclasses caught below before any setter runs. In that case the
            // settings stay as they were, and the file is not rewritten.
            JsonObject root = GSON.fromJson(reader, JsonObject.class);
            if (root == null) {
                RenmeTor.LOGGER.warn("Hitbox+ config at {} is empty. Using defaults.", filePath);
                save();
                return;
            }

            // Each key falls back to the current value when it is absent or holds no value of its
            // type (null, an object, or text where a number belongs), so a partial file overrides
            // only the keys it lists.
            settings.setEnabled(readBoolean(root, "enabled", settings.isEnabled()));
            settings.setMaxDistance(readDouble(root, "max-distance", settings.getMaxDistance()));
            // The newer key is read with the legacy key as its fallback. A file holding only
            // "show-players": false turns player hitboxes off, while one holding that plus
            // "show-player-hitboxes": true turns them on.
            settings.setShowPlayerHitboxes(readBoolean(root, "show-player-hitboxes", readBoolean(root, "show-players", settings.isShowPlayerHitboxes())));
            settings.setShowMobHitboxes(readBoolean(root, "show-mob-hitboxes", readBoolean(root, "show-hostile-mobs", settings.isShowMobHitboxes())));
            settings.setShowPassiveHitboxes(readBoolean(root, "show-passive-hitboxes", readBoolean(root, "show-passive-mobs", settings.isShowPassiveHitboxes())));
            settings.setShowProjectileHitboxes(readBoolean(root, "show-projectile-hitboxes", settings.isShowProjectileHitboxes()));
            settings.setRenderSelf(readBoolean(root, "render-self", settings.isRenderSelf()));
            settings.setShowDirectionLine(readBoolean(root, "show-direction-line", settings.isShowDirectionLine()));
            settings.setShowForeheadLine(readBoolean(root, "show-forehead-line", settings.isShowForeheadLine()));
            settings.setShowEntityNames(readBoolean(root, "show-entity-name", settings.isShowEntityNames()));
            settings.setShowEyePosition(readBoolean(root, "show-eye-position", settings.isShowEyePosition()));
            settings.setPlayersAndProjectilesOnly(readBoolean(root, "players-and-projectiles-only", settings.isPlayersAndProjectilesOnly()));
            settings.setElytraPlayersOnly(readBoolean(root, "elytra-players-only", settings.isElytraPlayersOnly()));
            settings.setHideFireworkHitboxes(readBoolean(root, "hide-firework-hitboxes", settings.isHideFireworkHitboxes()));
            settings.setHideStuckArrows(readBoolean(root, "hide-stuck-arrows", settings.isHideStuckArrows()));

            // Colors are changed through the object returned by each getter rather than through a
            // setter.
            readColor(root, "player-color", settings.getPlayerColor());
            readColor(root, "mob-color", settings.getMobColor());
            readColor(root, "passive-color", settings.getPassiveColor());
            readColor(root, "projectile-color", settings.getProjectileColor());
            readColor(root, "self-color", settings.getSelfColor());
            readColor(root, "hover-color", settings.getHoverColor());
            readColor(root, "hurt-color", settings.getHurtColor());
            readColor(root, "direction-line-color", settings.getDirectionLineColor());
            readColor(root, "forehead-line-color", settings.getForeheadLineColor());
            readColor(root, "eye-position-color", settings.getEyePositionColor());
            readColor(root, "entity-name-color", settings.getEntityNameColor());

            settings.setPlayerLineWidth(readDouble(root, "player-line-width", settings.getPlayerLineWidth()));
            settings.setNonPlayerLineWidth(readDouble(root, "non-player-line-width", settings.getNonPlayerLineWidth()));
            settings.setFarPlayerDistance(readDouble(root, "far-player-distance", settings.getFarPlayerDistance()));
            settings.setFarPlayerLineWidth(readDouble(root, "far-player-line-width", settings.getFarPlayerLineWidth()));
        } catch (IOException exception) {
            RenmeTor.LOGGER.error("Failed to read Hitbox+ config at {}. Using defaults.", filePath, exception);
        } catch (JsonParseException exception) {
            RenmeTor.LOGGER.error("Failed to parse Hitbox+ config at {}. Using defaults.", filePath, exception);
        }
    }

    /**
     * Any primitive is accepted. Gson parses the text of a non-boolean primitive, so the string
     * "true" reads as true and the number 1 reads as false, while a JSON null is not a primitive
     * and keeps the fallback.
     */
    private static boolean readBoolean(JsonObject root, String key, boolean fallback) {
        return root.has(key) && root.get(key).isJsonPrimitive() ? root.get(key).getAsBoolean() : fallback;
    }

    /**
     * A string holding a number parses, so "12" gives 12.0, whereas "far" or a boolean throws
     * NumberFormatException and keeps the fallback.
     */
    private static double readDouble(JsonObject root, String key, double fallback) {
        try {
            return root.has(key) && root.get(key).isJsonPrimitive() ? root.get(key).getAsDouble() : fallback;
        } catch (NumberFormatException exception) {
            return fallback;
        }
    }

    /**
     * Channels are written as integers under the same names that readColor reads back.
     */
    private static JsonObject writeColor(HitboxColor color) {
        JsonObject object = new JsonObject();
        object.addProperty("red", color.getRed());
        object.addProperty("green", color.getGreen());
        object.addProperty("blue", color.getBlue());
        object.addProperty("alpha", color.getAlpha());
        return object;
    }

    /**
     * Channels missing from the object, or not numbers, keep their current value, so {"red":255}
     * changes only red.
     */
    private static void readColor(JsonObject root, String key, HitboxColor color) {
        if (!root.has(key) || !root.get(key).isJsonObject()) {
            return;
        }

        // This cannot fail, because the object type was checked just above.
        JsonObject object = root.getAsJsonObject(key);
        // All four channels are resolved first and applied in one call, each defaulting to its
        // current value.
        color.set(
            readInt(object, "red", color.getRed()),
            readInt(object, "green", color.getGreen()),
            readInt(object, "blue", color.getBlue()),
            readInt(object, "alpha", color.getAlpha())
        );
    }

    /**
     * No range check happens here, so 300 is passed on as is. A JSON number with a fraction such
     * as 200.5 is narrowed to 200, but the same value as text fails integer parsing and keeps the
     * fallback.
     */
    private static int readInt(JsonObject root, String key, int fallback) {
        try {
            return root.has(key) && root.get(key).isJsonPrimitive() ? root.get(key).getAsInt() : fallback;
        } catch (NumberFormatException exception) {
            return fallback;
        }
    }
}
