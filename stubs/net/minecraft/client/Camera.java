// Stand-in for Minecraft's camera: sits at the eyes of the entity it follows.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Entity entity;

    public void follow(Entity entity) {
        this.entity = entity;
    }

    public Vec3 position() {
        return entity.getEyePosition(1.0F);
    }
}
