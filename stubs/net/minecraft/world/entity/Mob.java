// Stand-in for Minecraft's mob.
package net.minecraft.world.entity;

public abstract class Mob extends Entity {
    protected Mob(String name, double width, double height, float eyeHeight) {
        super(name, width, height, eyeHeight);
    }
}
