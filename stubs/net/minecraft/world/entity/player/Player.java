// Stand-in for Minecraft's player, with its gliding state.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

public class Player extends Entity {
    private boolean fallFlying;

    public Player(String name) {
        super(name, 0.6D, 1.8D, 1.62F);
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    public void startFallFlying() {
        fallFlying = true;
    }
}
