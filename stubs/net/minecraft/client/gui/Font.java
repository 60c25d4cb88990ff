// Stand-in for Minecraft's font. Text is recorded, not laid out, so it needs no members.
package net.minecraft.client.gui;

public class Font {
}
