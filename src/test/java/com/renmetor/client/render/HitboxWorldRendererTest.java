/*
 * Renders one zombie through HitboxWorldRenderer and reads back the vertices recorded by
 * BufferBuilder for each line layer. It checks that positions are relative to the camera, which
 * normals and colours the vertices carry, how the width is clamped and how many layers are used.
 */
package com.renmetor.client.render;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.PoseStack;
import com.renmetor.client.HitboxManager;
import com.renmetor.client.config.RenmeTorSettings;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInGame;

class HitboxWorldRendererTest {
    @TempDir
    Path dir;

    @Test
    void drawsTwelveEdgesAnEyeBoxAndTheLookLineRelativeToTheCamera() {
        // Only constructed, not started; the test then uses Minecraft.getInstance().level to hold
        // the zombie.
        new StandInGame(dir);
        Zombie zombie = new Zombie();
        zombie.setPos(3, 64, 4);
        Minecraft.getInstance().level.addEntity(zombie);
        RenmeTorSettings settings = new RenmeTorSettings();
        settings.setNonPlayerLineWidth(25);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();

        new HitboxWorldRenderer(settings, new HitboxManager(settings)).render(new LevelRenderContext(new PoseStack(), buffers));

        // The camera is at the local player's eyes, 0 65.62 0. The width 25 is clamped to 10.
        List<float[]> box = buffers.buffers().get(RenderType.lines(10.0F)).vertices;
        // Twelve box edges with two vertices each.
        assertEquals(24, box.size());
        // Positions are minus the camera at 0 65.62 0, so the box floor 64 becomes -1.62; the
        // first edge runs along x, giving normal 1 0 0.
        assertArrayEquals(new float[] {2.7F, -1.62F, 3.7F, 255, 77, 77, 255, 1, 0, 0}, box.get(0), 1e-4F);
        assertArrayEquals(new float[] {3.3F, -1.62F, 3.7F, 255, 77, 77, 255, 1, 0, 0}, box.get(1), 1e-4F);
        // The top 65.95 becomes 0.33, and the last edge runs along z.
        assertArrayEquals(new float[] {3.3F, 0.33F, 4.3F, 255, 77, 77, 255, 0, 0, 1}, box.get(23), 1e-4F);

        List<float[]> thin = buffers.buffers().get(RenderType.lines(1.0F)).vertices;
        // 24 vertices for the eye box plus 2 for the look line. The eye box extends 0.1 around the
        // eye at 65.74, which becomes 0.12, so it starts at 2.9 0.02 3.9.
        assertEquals(26, thin.size());
        assertArrayEquals(new float[] {2.9F, 0.02F, 3.9F, 255, 255, 255, 255, 1, 0, 0}, thin.get(0), 1e-4F);
        assertArrayEquals(new float[] {3, 0.12F, 4, 255, 255, 255, 255, 0, 0, 1}, thin.get(24), 1e-4F);
        // The look line runs 1.5 along z from the eye.
        assertArrayEquals(new float[] {3, 0.12F, 5.5F, 255, 255, 255, 255, 0, 0, 1}, thin.get(25), 1e-4F);
        // Only the clamped box layer and the width-1 layer were used.
        assertEquals(2, buffers.buffers().size());
    }
}
