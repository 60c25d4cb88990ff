// Stand-in for Minecraft's firework rocket.
package net.minecraft.world.entity.projectile;

public class FireworkRocketEntity extends Projectile {
    public FireworkRocketEntity() {
        super("Firework Rocket", 0.25D, 0.25D, 0.0F);
    }
}
