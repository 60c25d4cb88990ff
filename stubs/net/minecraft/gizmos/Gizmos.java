// Stand-in for Minecraft's debug gizmos: records each shape as a line of text instead of drawing it.
package net.minecraft.gizmos;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class Gizmos {
    private static final List<String> DRAWN = new ArrayList<>();

    private Gizmos() {
    }

    public static void cuboid(AABB box, GizmoStyle style) {
        DRAWN.add(format("box", style.color(), style.width(), box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ));
    }

    public static void point(Vec3 position, int color, float size) {
        DRAWN.add(format("point", color, size, position.x, position.y, position.z));
    }

    public static void line(Vec3 from, Vec3 to, int color, float width) {
        DRAWN.add(format("line", color, width, from.x, from.y, from.z, to.x, to.y, to.z));
    }

    /**
     * The text stands half a block over the entity's box, raised by offset pixels of the given
     * scale (blocks per pixel).
     */
    public static void billboardTextOverMob(Entity entity, int color, String text, int offset, float scale) {
        double y = entity.getBoundingBox().maxY + 0.5D + offset * scale;
        DRAWN.add(format("text", color, scale, entity.getX(), y, entity.getZ()) + " " + text);
    }

    /**
     * Everything drawn since the last call, one line each: the shape, its coordinates, its colour
     * as #AARRGGBB and its width.
     */
    public static List<String> takeDrawn() {
        List<String> drawn = List.copyOf(DRAWN);
        DRAWN.clear();
        return drawn;
    }

    private static String format(String shape, int color, float width, double... coordinates) {
        StringBuilder line = new StringBuilder(shape);
        for (double coordinate : coordinates) {
            line.append(' ').append(number(coordinate));
        }
        return line.append(String.format(" #%08X ", color)).append(number(width)).toString();
    }

    private static String number(double value) {
        return BigDecimal.valueOf(value).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
