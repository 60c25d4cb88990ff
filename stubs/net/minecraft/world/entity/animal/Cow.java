// Stand-in for Minecraft's cow.
package net.minecraft.world.entity.animal;

public class Cow extends Animal {
    public Cow() {
        super("Cow", 0.9D, 1.4D, 1.3F);
    }
}
