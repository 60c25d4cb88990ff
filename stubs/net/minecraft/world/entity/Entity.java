// Stand-in for Minecraft's entity: position, size, eye height and facing, with box and view maths.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final String name;
    private final double width;
    private final double height;
    private final float eyeHeight;
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 oldPosition = position;
    private float yRot;
    private float xRot;
    private boolean removed;

    protected Entity(String name, double width, double height, float eyeHeight) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    /**
     * Places the entity without motion: the last tick's position is the same.
     */
    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        oldPosition = position;
    }

    /**
     * Yaw and pitch in degrees; yaw 0 and pitch 0 look along +Z.
     */
    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public Vec3 position() {
        return position;
    }

    public Vec3 getPosition(float partialTick) {
        return oldPosition.add(position.subtract(oldPosition).scale(partialTick));
    }

    public AABB getBoundingBox() {
        return new AABB(getX() - width / 2, getY(), getZ() - width / 2, getX() + width / 2, getY() + height, getZ() + width / 2);
    }

    public float getEyeHeight() {
        return eyeHeight;
    }

    public Vec3 getEyePosition(float partialTick) {
        return getPosition(partialTick).add(0.0D, eyeHeight, 0.0D);
    }

    /**
     * The partialTick is ignored here: the view comes from the current yaw and pitch only, whereas
     * Minecraft's entity interpolates the rotation across the partial tick.
     */
    public Vec3 getViewVector(float partialTick) {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double distanceToSqr(Entity other) {
        return position.distanceToSqr(other.getX(), other.getY(), other.getZ());
    }

    public Component getName() {
        return Component.literal(name);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }
}
