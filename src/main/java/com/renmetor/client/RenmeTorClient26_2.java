/*
 * Fabric client entrypoint that wires one shared settings object into the hitbox manager, the
 * world renderer, the JSON config and the settings screen. The key mappings register when the
 * class is first loaded. onInitializeClient then loads the config into the shared settings, hooks
 * the renderer after solid level features, polls both keys at the end of each client tick and
 * registers the /hitbox client command. Every enable or disable made here saves the file and posts
 * the new state in chat.
 */
package com.renmetor.client;

import com.renmetor.RenmeTor;
import com.renmetor.client.config.RenmeTorConfig;
import com.renmetor.client.config.RenmeTorSettings;
import com.renmetor.client.gui.RenmeTorSettingsScreenNew;
import com.renmetor.client.render.HitboxWorldRenderer26_2;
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

public final class RenmeTorClient26_2 implements ClientModInitializer {
    /**
     * This is the single settings instance, so changes from keys, commands or the screen reach the
     * manager and renderer without any reload.
     */
    private static final RenmeTorSettings SETTINGS = new RenmeTorSettings();
    private static final HitboxManager MANAGER = new HitboxManager(SETTINGS);
    private static final HitboxWorldRenderer26_2 RENDERER = new HitboxWorldRenderer26_2(SETTINGS, MANAGER);
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
        Identifier.fromNamespaceAndPath(RenmeTor.MOD_ID, "general")
    );
    /**
     * Static initializers register both mappings when the class loads, before onInitializeClient
     * runs.
     */
    private static final KeyMapping TOGGLE = KeyMappingHelper.registerKeyMapping(new KeyMapping(
        "key.renmetor.toggle",
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_H,
        CATEGORY
    ));
    private static final KeyMapping SETTINGS_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
        "key.renmetor.open_settings",
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_J,
        CATEGORY
    ));
    /**
     * Null until onInitializeClient finishes loading, which is why saveConfig checks it.
     */
    private static RenmeTorConfig config;

    @Override
    public void onInitializeClient() {
        // Loading fills SETTINGS in place and writes the file if it is missing; it runs before the
        // render hook, so drawing starts with the saved values.
        config = RenmeTorConfig.load(FabricLoader.getInstance().getConfigDir().resolve("renmetor.json"), SETTINGS);
        LevelRenderEvents.AFTER_SOLID_FEATURES.register(RENDERER::render);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop drains every press queued since the last tick, so two quick presses toggle
            // twice and end where they began, saving and posting a message each time.
            while (TOGGLE.consumeClick()) {
                SETTINGS.toggleEnabled();
                saveConfig();
                client.gui.hud.getChat().addClientSystemMessage(status());
            }
            while (SETTINGS_KEY.consumeClick()) {
                openSettings(client);
            }
        });

        // A bare /hitbox toggles just like /hitbox toggle, and each branch returns 1 as the
        // command's success result.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
            ClientCommands.literal("hitbox")
                .executes(context -> toggle(context.getSource().getClient()))
                .then(ClientCommands.literal("on").executes(context -> set(context.getSource().getClient(), true)))
                .then(ClientCommands.literal("off").executes(context -> set(context.getSource().getClient(), false)))
                .then(ClientCommands.literal("toggle").executes(context -> toggle(context.getSource().getClient())))
                .then(ClientCommands.literal("settings").executes(context -> {
                    openSettings(context.getSource().getClient());
                    return 1;
                }))
        ));

        RenmeTor.LOGGER.info("Hitbox+ client initialized for Minecraft 26.2");
    }

    private static int toggle(Minecraft client) {
        SETTINGS.toggleEnabled();
        saveConfig();
        client.gui.hud.getChat().addClientSystemMessage(status());
        return 1;
    }

    private static int set(Minecraft client, boolean enabled) {
        SETTINGS.setEnabled(enabled);
        saveConfig();
        client.gui.hud.getChat().addClientSystemMessage(status());
        return 1;
    }

    /**
     * Called after the change, so the message reports the new state.
     */
    private static Component status() {
        return Component.literal("Hitbox+ is now " + (SETTINGS.isEnabled() ? "ON" : "OFF"));
    }

    private static void openSettings(Minecraft client) {
        // The currently open screen and saveConfig are passed in, so saves from the screen go
        // through the same null-guarded path.
        client.gui.setScreen(new RenmeTorSettingsScreenNew(client.gui.screen(), SETTINGS, RenmeTorClient26_2::saveConfig));
    }

    private static void saveConfig() {
        if (config != null) {
            config.save();
        }
    }
}
