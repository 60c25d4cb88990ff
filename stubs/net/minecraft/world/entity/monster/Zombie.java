// Stand-in for Minecraft's zombie.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;

public class Zombie extends Mob {
    public Zombie() {
        super("Zombie", 0.6D, 1.95D, 1.74F);
    }
}
