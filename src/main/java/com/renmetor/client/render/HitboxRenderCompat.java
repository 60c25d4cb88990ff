package com.renmetor.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;

/**
 * The line layer and line vertices for HitboxWorldRenderer, kept in one place so the renderer
 * does not depend on how the game's line API is shaped.
 */
public final class HitboxRenderCompat {
    private HitboxRenderCompat() {
    }

    public static RenderType lineLayer(float lineWidth) {
        return RenderType.lines(lineWidth);
    }

    /**
     * Writes one segment as two vertices through the pose. Both carry the colour and the
     * segment's unit direction as their normal. The width is carried by the layer the consumer
     * was fetched for. A zero-length segment has no direction and writes nothing.
     */
    public static void drawLineSegment(
            PoseStack.Pose pose,
            VertexConsumer consumer,
            double x1,
            double y1,
            double z1,
            double x2,
            double y2,
            double z2,
            int r,
            int g,
            int b,
            int a,
            float lineWidth
    ) {
        double length = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1) + (z2 - z1) * (z2 - z1));
        if (length == 0.0D) {
            return;
        }
        float nx = (float) ((x2 - x1) / length);
        float ny = (float) ((y2 - y1) / length);
        float nz = (float) ((z2 - z1) / length);
        consumer.addVertex(pose, (float) x1, (float) y1, (float) z1).setColor(r, g, b, a).setNormal(pose, nx, ny, nz);
        consumer.addVertex(pose, (float) x2, (float) y2, (float) z2).setColor(r, g, b, a).setNormal(pose, nx, ny, nz);
    }
}
