// Stand-in for Minecraft's arrow.
package net.minecraft.world.entity.projectile;

public class Arrow extends AbstractArrow {
    public Arrow() {
        super("Arrow");
    }
}
