// Stand-in for Minecraft's client: the level, the local player, the GUI and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static Minecraft instance;
    public final Gui gui = new Gui(this);
    public final GameRenderer gameRenderer = new GameRenderer();
    public final Font font = new Font();
    public ClientLevel level;
    public Player player;
    public Screen screen;
    private final DeltaTracker deltaTracker = new DeltaTracker();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public DeltaTracker getDeltaTracker() {
        return deltaTracker;
    }

    /**
     * Shows the screen, or none for null, on a 1920 x 1080 window at GUI scale 1.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 1920, 1080);
        }
    }
}
