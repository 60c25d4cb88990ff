/*
 * Draws wireframe overlays around entities each frame, called from the level render event. render
 * returns early when the overlay is off or when the world, player, camera or buffers are missing,
 * then asks HitboxManager which entities to draw and with which color, line width and extras. For
 * each entity it moves the bounding box to the interpolated position and outlines it as twelve
 * edges. It can also add a small eye box, a look-direction line and a forehead line. All geometry
 * is made relative to the camera before HitboxRenderCompat supplies the line layer and writes the
 * vertices.
 */
package com.renmetor.client.render;

import com.renmetor.client.HitboxManager;
import com.renmetor.client.config.RenmeTorSettings;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class HitboxWorldRenderer {
    /**
     * Half-extent of the eye marker: inflating a point by 0.1 on each side gives a 0.2-block cube.
     */
    private static final double EYE_BOX_SIZE = 0.1D;
    /**
     * Length in blocks of the look-direction line, measured along the entity's view vector.
     */
    private static final double DIRECTION_LINE_LENGTH = 1.50D;
    /**
     * The forehead line starts 0.12 ahead of and 0.08 above the eye point, then runs 0.45 further
     * along the view vector.
     */
    private static final double FOREHEAD_LINE_LENGTH = 0.45D;
    private static final double FOREHEAD_FORWARD_OFFSET = 0.12D;
    private static final double FOREHEAD_UP_OFFSET = 0.08D;
    private static final double LABEL_SCALE = 0.025D;

    private final RenmeTorSettings settings;
    private final HitboxManager manager;

    public HitboxWorldRenderer(RenmeTorSettings settings, HitboxManager manager) {
        this.settings = settings;
        this.manager = manager;
    }

    public void render(LevelRenderContext context) {
        if (!this.settings.isEnabled() || context == null) {
            return;
        }

        Minecraft client = Minecraft.getInstance();
        if (client == null || client.level == null || client.player == null) {
            return;
        }
        if (client.gameRenderer == null || client.gameRenderer.getMainCamera() == null) {
            return;
        }

        PoseStack matrices = context.poseStack();
        MultiBufferSource.BufferSource consumers = context.bufferSource();
        if (matrices == null || consumers == null) {
            return;
        }

        // The manager can veto the whole frame before the partial tick and the entity list are
        // computed.
        if (this.manager.shouldSkipAllEntityProcessing()) {
            return;
        }

        // This fraction of the way between the previous and current tick is used to interpolate
        // every position and view vector below.
        float tickDelta = client.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        Vec3 cameraPos = client.gameRenderer.getMainCamera().position();
        if (cameraPos == null) {
            return;
        }

        List<Entity> entities = this.manager.collectVisibleEntities(client.level, client.player, cameraPos);
        for (Entity entity : entities) {
            if (entity == null || entity.isRemoved()) {
                continue;
            }

            // Color and line width come from the manager per entity and depend on the local
            // player.
            int color = this.manager.getEntityColor(entity, client.player);
            // entity.position() is the current tick position while getPosition(tickDelta) lies
            // between the old and current ones. The box is stored at the current position, so it
            // is shifted by their difference. Example: moving from x=10 to x=11 with tickDelta
            // 0.25 gives 10.25, an offset of -0.75, and the box moves back to match the drawn
            // model.
            Vec3 interpolatedPos = entity.getPosition(tickDelta);
            Vec3 renderOffset = interpolatedPos.subtract(entity.position());
            AABB box = entity.getBoundingBox().move(renderOffset);
            if (box == null) {
                continue;
            }

            // The manager's width is cast to float and then clamped by sanitizeLineWidth.
            drawBoxOutline(matrices, consumers, box, cameraPos, color, sanitizeLineWidth((float) this.manager.getEntityLineWidth(entity, client.player)));

            if (this.manager.shouldRenderEyePosition(entity)) {
                Vec3 eyePosition = entity.getEyePosition(tickDelta);
                // A zero-size box at the eye point, grown by EYE_BOX_SIZE on every side.
                AABB eyeBox = new AABB(eyePosition, eyePosition).inflate(EYE_BOX_SIZE);
                drawBoxOutline(matrices, consumers, eyeBox, cameraPos, this.settings.getEyePositionColor().toArgb(), sanitizeLineWidth(1.0F));
            }

            // The line flags are queried once for the check and again as arguments, so this call
            // only happens when at least one of them is set.
            if (this.manager.shouldRenderDirectionLine(entity) || this.manager.shouldRenderForeheadLine(entity)) {
                renderDirectionVectors(entity, tickDelta, cameraPos, matrices, consumers, this.manager.shouldRenderDirectionLine(entity), this.manager.shouldRenderForeheadLine(entity));
            }

        }
    }

    /**
     * Non-finite widths (NaN or infinity) fall back to 1. Other widths are clamped to [0.1, 10],
     * so 25 becomes 10 and 0 becomes 0.1.
     */
    private static float sanitizeLineWidth(float lineWidth) {
        if (!Float.isFinite(lineWidth)) {
            return 1.0F;
        }
        return Math.max(0.1F, Math.min(10.0F, lineWidth));
    }

    private void renderDirectionVectors(
            Entity entity,
            float tickDelta,
            Vec3 cameraPos,
            PoseStack matrices,
            MultiBufferSource consumers,
            boolean showDirectionLine,
            boolean showForeheadLine
    ) {
        Vec3 basePos = entity.getPosition(tickDelta);
        // Eye base uses the interpolated feet position plus eye height, so the lines follow the
        // box drawn this frame.
        Vec3 eyeBase = basePos.add(0.0D, entity.getEyeHeight(), 0.0D);
        // The view vector has unit length, so the scale constants below are distances in blocks.
        Vec3 lookVector = entity.getViewVector(tickDelta);

        if (showDirectionLine) {
            Vec3 directionEnd = eyeBase.add(lookVector.scale(DIRECTION_LINE_LENGTH));
            drawLine(matrices, consumers, eyeBase, directionEnd, this.settings.getDirectionLineColor().toArgb(), cameraPos, sanitizeLineWidth(1.0F));
        }

        if (showForeheadLine) {
            Vec3 foreheadStart = eyeBase.add(lookVector.scale(FOREHEAD_FORWARD_OFFSET)).add(0.0D, FOREHEAD_UP_OFFSET, 0.0D);
            Vec3 foreheadEnd = foreheadStart.add(lookVector.scale(FOREHEAD_LINE_LENGTH));
            drawLine(matrices, consumers, foreheadStart, foreheadEnd, this.settings.getForeheadLineColor().toArgb(), cameraPos, sanitizeLineWidth(1.0F));
        }
    }

    private static void drawBoxOutline(PoseStack matrices, MultiBufferSource consumers, AABB box, Vec3 cameraPos, int argbColor, float lineWidth) {
        // Subtracting the camera position makes every corner camera-relative, the same frame that
        // drawLine uses.
        double minX = box.minX - cameraPos.x;
        double minY = box.minY - cameraPos.y;
        double minZ = box.minZ - cameraPos.z;
        double maxX = box.maxX - cameraPos.x;
        double maxY = box.maxY - cameraPos.y;
        double maxZ = box.maxZ - cameraPos.z;

        // Unpacks ARGB; for example 0x80FF0000 gives a=128, r=255, g=0, b=0.
        int a = (argbColor >>> 24) & 0xFF;
        int r = (argbColor >>> 16) & 0xFF;
        int g = (argbColor >>> 8) & 0xFF;
        int b = argbColor & 0xFF;

        PoseStack.Pose entry = matrices.last();
        // One buffer is fetched and shared by all twelve edges of this box.
        VertexConsumer lines = consumers.getBuffer(HitboxRenderCompat.lineLayer(lineWidth));

        // The four edges of the face at minZ.
        HitboxRenderCompat.drawLineSegment(entry, lines, minX, minY, minZ, maxX, minY, minZ, r, g, b, a, lineWidth);
        HitboxRenderCompat.drawLineSegment(entry, lines, maxX, minY, minZ, maxX, maxY, minZ, r, g, b, a, lineWidth);
        HitboxRenderCompat.drawLineSegment(entry, lines, maxX, maxY, minZ, minX, maxY, minZ, r, g, b, a, lineWidth);
        HitboxRenderCompat.drawLineSegment(entry, lines, minX, maxY, minZ, minX, minY, minZ, r, g, b, a, lineWidth);

        // The four edges of the face at maxZ.
        HitboxRenderCompat.drawLineSegment(entry, lines, minX, minY, maxZ, maxX, minY, maxZ, r, g, b, a, lineWidth);
        HitboxRenderCompat.drawLineSegment(entry, lines, maxX, minY, maxZ, maxX, maxY, maxZ, r, g, b, a, lineWidth);
        HitboxRenderCompat.drawLineSegment(entry, lines, maxX, maxY, maxZ, minX, maxY, maxZ, r, g, b, a, lineWidth);
        HitboxRenderCompat.drawLineSegment(entry, lines, minX, maxY, maxZ, minX, minY, maxZ, r, g, b, a, lineWidth);

        // The four edges joining the two faces along Z.
        HitboxRenderCompat.drawLineSegment(entry, lines, minX, minY, minZ, minX, minY, maxZ, r, g, b, a, lineWidth);
        HitboxRenderCompat.drawLineSegment(entry, lines, maxX, minY, minZ, maxX, minY, maxZ, r, g, b, a, lineWidth);
        HitboxRenderCompat.drawLineSegment(entry, lines, minX, maxY, minZ, minX, maxY, maxZ, r, g, b, a, lineWidth);
        HitboxRenderCompat.drawLineSegment(entry, lines, maxX, maxY, minZ, maxX, maxY, maxZ, r, g, b, a, lineWidth);
    }

    private static void drawLineSegment(
            PoseStack.Pose entry,
            MultiBufferSource consumers,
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
        // Zero-length segments are dropped before a buffer is requested. Each call fetches its own
        // buffer for the given width.
        if (x1 == x2 && y1 == y2 && z1 == z2) {
            return;
        }

        var lines = consumers.getBuffer(HitboxRenderCompat.lineLayer(lineWidth));
        HitboxRenderCompat.drawLineSegment(entry, lines, x1, y1, z1, x2, y2, z2, r, g, b, a, lineWidth);
    }

    private static void drawLine(
            PoseStack matrices,
            MultiBufferSource consumers,
            Vec3 worldStart,
            Vec3 worldEnd,
            int argbColor,
            Vec3 cameraPos,
            float lineWidth
    ) {
        // Subtraction is done in double precision and only the camera-relative result is narrowed
        // to float.
        float startX = (float) (worldStart.x - cameraPos.x);
        float startY = (float) (worldStart.y - cameraPos.y);
        float startZ = (float) (worldStart.z - cameraPos.z);
        float endX = (float) (worldEnd.x - cameraPos.x);
        float endY = (float) (worldEnd.y - cameraPos.y);
        float endZ = (float) (worldEnd.z - cameraPos.z);

        // If both endpoints collapse to the same float point, nothing is drawn.
        if (startX == endX && startY == endY && startZ == endZ) {
            return;
        }

        // The arithmetic shift is harmless here: masking with 0xFF removes the copied sign bits,
        // so the result matches the >>> unpacking in drawBoxOutline.
        int a = (argbColor >> 24) & 0xFF;
        int r = (argbColor >> 16) & 0xFF;
        int g = (argbColor >> 8) & 0xFF;
        int b = argbColor & 0xFF;

        HitboxRenderCompat.drawLineSegment(
                matrices.last(),
                consumers.getBuffer(HitboxRenderCompat.lineLayer(lineWidth)),
                startX, startY, startZ,
                endX, endY, endZ,
                r, g, b, a,
                lineWidth
        );
    }

    /**
     * Builds text such as "Zombie [0.6x1.95x0.6]" from the entity's name and the box size along X,
     * Y and Z.
     */
    private Component buildEntityLabel(Entity entity, AABB box) {
        return Component.literal(
                entity.getName().getString()
                + " ["
                + formatDimension(box.getXsize())
                + "x"
                + formatDimension(box.getYsize())
                + "x"
                + formatDimension(box.getZsize())
                + "]"
        );
    }

    private static String formatDimension(double value) {
        // Rounds to two decimals, so 0.6000001 becomes 0.6 and 1.799 becomes 1.8. String.valueOf
        // then drops trailing zeros, printing 0.6 rather than 0.60.
        return String.valueOf(Math.round(value * 100.0D) / 100.0D);
    }
}
