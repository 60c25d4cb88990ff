/*
 * Sets up the client side of the hitbox overlay and ties its parts to one shared settings object.
 * It loads renmetor.json from the Fabric config directory into that object, hooks the world
 * renderer into the level render event that runs after solid features, polls two key mappings at
 * the end of each client tick, and registers a /hitbox client command tree. Every path that
 * changes the enabled flag (the toggle key and each command) saves the config and reports the new
 * state. The config is only loaded in onInitializeClient, so any save before then is skipped.
 */
package com.renmetor.client;

import com.renmetor.RenmeTor;
import com.renmetor.client.config.RenmeTorConfig;
import com.renmetor.client.config.RenmeTorSettings;
import com.renmetor.client.gui.RenmeTorSettingsScreenNew;
import com.renmetor.client.render.HitboxWorldRenderer;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import org.lwjgl.glfw.GLFW;

/**
 * Client entry point. The settings, manager and renderer are static singletons, so the keybinds,
 * the commands, the world renderer and the settings screen all share one RenmeTorSettings
 * instance.
 */
public final class RenmeTorClient implements ClientModInitializer {
    /**
     * Built during class initialization so the manager, the renderer and every later caller hold
     * this same mutable instance.
     */
    private static final RenmeTorSettings SETTINGS = new RenmeTorSettings();
    private static final HitboxManager HITBOX_MANAGER = new HitboxManager(SETTINGS);
    private static final HitboxWorldRenderer WORLD_RENDERER = new HitboxWorldRenderer(SETTINGS, HITBOX_MANAGER);

    /**
     * Stays null until onInitializeClient has loaded the file; saveConfig checks for this.
     */
    private static RenmeTorConfig config;

    /**
     * Both key mappings go into this one category, namespaced by the mod id.
     */
    private static final KeyMapping.Category KEY_CATEGORY =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath(RenmeTor.MOD_ID, "general"));
    /**
     * H is the default key; registration happens when the class is initialized, before
     * onInitializeClient runs.
     */
    private static final KeyMapping TOGGLE_KEY = KeyMappingHelper.registerKeyMapping(
            new KeyMapping(
                    "key.renmetor.toggle",
                    InputConstants.Type.KEYSYM,
                    GLFW.GLFW_KEY_H,
                    KEY_CATEGORY
            )
    );
    private static final KeyMapping OPEN_SETTINGS_KEY = KeyMappingHelper.registerKeyMapping(
            new KeyMapping(
                    "key.renmetor.open_settings",
                    InputConstants.Type.KEYSYM,
                    GLFW.GLFW_KEY_J,
                    KEY_CATEGORY
            )
    );

    public static RenmeTorSettings getSettings() {
        return SETTINGS;
    }

    @Override
    public void onInitializeClient() {
        config = RenmeTorConfig.load(
                FabricLoader.getInstance().getConfigDir().resolve("renmetor.json"),
                SETTINGS
        );
        registerRenderPipeline();
        registerKeybindHandlers();
        registerClientCommands();
        RenmeTor.LOGGER.info("Hitbox+ client initialized");
    }

    private static void registerRenderPipeline() {
        LevelRenderEvents.AFTER_SOLID_FEATURES.register(WORLD_RENDERER::render);
    }

    private static void registerKeybindHandlers() {
        // Each while loop drains all clicks queued since the last tick, so two presses in one tick
        // toggle twice and leave the state where it started.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (TOGGLE_KEY.consumeClick()) {
                handleToggleKey(client);
            }
            while (OPEN_SETTINGS_KEY.consumeClick()) {
                openSettingsScreen(client);
            }
        });
    }

    private static void handleToggleKey(Minecraft client) {
        if (client == null) {
            return;
        }
        SETTINGS.toggleEnabled();
        saveConfig();
        // The toggle and the save happen even with no player (for example in a menu); only the
        // chat message needs a world.
        if (client.player != null) {
            client.gui.getChat().addClientSystemMessage(getStatusText());
        }
    }

    private static void registerClientCommands() {
        // Every branch returns 1 as its success count. A bare /hitbox behaves the same as /hitbox
        // toggle.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommands.literal("hitbox")
                        .executes(context -> {
                            SETTINGS.toggleEnabled();
                            saveConfig();
                            context.getSource().sendFeedback(getStatusText());
                            return 1;
                        })
                        .then(ClientCommands.literal("on")
                                .executes(context -> {
                                    SETTINGS.setEnabled(true);
                                    saveConfig();
                                    context.getSource().sendFeedback(getStatusText());
                                    return 1;
                                }))
                        .then(ClientCommands.literal("off")
                                .executes(context -> {
                                    SETTINGS.setEnabled(false);
                                    saveConfig();
                                    context.getSource().sendFeedback(getStatusText());
                                    return 1;
                                }))
                        .then(ClientCommands.literal("toggle")
                                .executes(context -> {
                                    SETTINGS.toggleEnabled();
                                    saveConfig();
                                    context.getSource().sendFeedback(getStatusText());
                                    return 1;
                                }))
                        .then(ClientCommands.literal("settings")
                                .executes(context -> {
                                    // Uses the client from the command source, so the screen opens
                                    // the same way the J key opens it.
                                    openSettingsScreen(context.getSource().getClient());
                                    return 1;
                                }))
        ));
    }

    private static Component getStatusText() {
        return Component.literal("Hitbox+ is now " + (SETTINGS.isEnabled() ? "ON" : "OFF"));
    }

    /**
     * A no-op before the config is loaded, so early changes stay in memory only.
     */
    private static void saveConfig() {
        if (config != null) {
            config.save();
        }
    }

    private static void openSettingsScreen(Minecraft client) {
        if (client == null) {
            return;
        }
        // Hands the settings screen the screen that is open now, the shared settings and
        // saveConfig, giving it the same save path the keys and commands use.
        client.setScreen(new RenmeTorSettingsScreenNew(client.screen, SETTINGS, RenmeTorClient::saveConfig));
    }
}
