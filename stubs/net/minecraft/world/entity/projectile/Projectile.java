// Stand-in for Minecraft's projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;

public abstract class Projectile extends Entity {
    protected Projectile(String name, double width, double height, float eyeHeight) {
        super(name, width, height, eyeHeight);
    }
}
