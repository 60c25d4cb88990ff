/*
 * Draws per-frame debug gizmos for entities: a stroked cuboid for each bounding box, plus an
 * optional eye point, look-direction line, forehead line and name label. The manager supplies the
 * entity list, the box colors and widths, and the per-entity checks for each extra. The settings
 * supply the master switch and the extra colors. All positions use the partial tick, so the gizmos
 * follow the interpolated motion rather than the last tick position.
 */
package com.renmetor.client.render;

import com.renmetor.client.HitboxManager;
import com.renmetor.client.config.RenmeTorSettings;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.minecraft.client.Minecraft;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class HitboxWorldRenderer26_2 {
    private final RenmeTorSettings settings;
    private final HitboxManager manager;

    public HitboxWorldRenderer26_2(RenmeTorSettings settings, HitboxManager manager) {
        this.settings = settings;
        this.manager = manager;
    }

    public void render(LevelRenderContext context) {
        if (!settings.isEnabled() || context == null) {
            return;
        }

        Minecraft client = Minecraft.getInstance();
        if (client == null || client.level == null || client.player == null || manager.shouldSkipAllEntityProcessing()) {
            return;
        }

        // The fraction of the way between the last tick and the next one. Every interpolated
        // position below uses it, so the gizmos move in step with the rendered models.
        float tickDelta = client.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        Vec3 camera = client.gameRenderer.mainCamera().position();
        for (Entity entity : manager.collectVisibleEntities(client.level, client.player, camera)) {
            // Shift the box from the last tick position to the interpolated render position.
            Vec3 interpolatedPosition = entity.getPosition(tickDelta);
            // For example, if the entity is at x=10.0 at the last tick and interpolates to x=10.3,
            // the offset is 0.3 and the whole box moves by that amount.
            Vec3 renderOffset = interpolatedPosition.subtract(entity.position());
            AABB box = entity.getBoundingBox().move(renderOffset);
            int color = manager.getEntityColor(entity, client.player);
            float width = (float) manager.getEntityLineWidth(entity, client.player);
            Gizmos.cuboid(box, GizmoStyle.stroke(color, width));

            if (manager.shouldRenderEyePosition(entity)) {
                Gizmos.point(entity.getEyePosition(tickDelta), settings.getEyePositionColor().toArgb(), 2.0F);
            }
            // Computed once and shared by both lines, whether or not either line is drawn.
            Vec3 eye = entity.getEyePosition(tickDelta);
            Vec3 look = entity.getViewVector(tickDelta);
            if (manager.shouldRenderDirectionLine(entity)) {
                Gizmos.line(eye, eye.add(look.scale(1.5D)), settings.getDirectionLineColor().toArgb(), 1.0F);
            }
            if (manager.shouldRenderForeheadLine(entity)) {
                // The start sits 0.12 ahead of the eye along the view and 0.08 above it. The
                // segment is 0.45 long, much shorter than the 1.5-long direction line.
                Vec3 start = eye.add(look.scale(0.12D)).add(0.0D, 0.08D, 0.0D);
                Gizmos.line(start, start.add(look.scale(0.45D)), settings.getForeheadLineColor().toArgb(), 1.0F);
            }
            if (manager.shouldRenderEntityName(entity)) {
                Gizmos.billboardTextOverMob(entity, settings.getEntityNameColor().toArgb(), entity.getName().getString(), 0, 0.025F);
            }
        }
    }
}
