// Stand-in for Minecraft's animal: a passive mob.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Mob;

public abstract class Animal extends Mob {
    protected Animal(String name, double width, double height, float eyeHeight) {
        super(name, width, height, eyeHeight);
    }
}
