// Stand-in for Minecraft's render type: a named layer, here only lines of one width.
package net.minecraft.client.renderer;

public record RenderType(String name, float lineWidth) {
    public static RenderType lines(float lineWidth) {
        return new RenderType("lines", lineWidth);
    }
}
