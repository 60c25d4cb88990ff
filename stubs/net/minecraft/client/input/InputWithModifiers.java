// Stand-in for Minecraft's input event.
package net.minecraft.client.input;

public interface InputWithModifiers {
    int modifiers();
}
