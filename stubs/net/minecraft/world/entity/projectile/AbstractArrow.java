// Stand-in for Minecraft's arrow base, with its stuck-in-a-block state.
package net.minecraft.world.entity.projectile;

public abstract class AbstractArrow extends Projectile {
    private boolean inGround;

    protected AbstractArrow(String name) {
        super(name, 0.5D, 0.5D, 0.13F);
    }

    public boolean isInGround() {
        return inGround;
    }

    public void setInGround(boolean inGround) {
        this.inGround = inGround;
    }
}
