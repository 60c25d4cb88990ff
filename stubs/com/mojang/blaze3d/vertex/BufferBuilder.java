// Stand-in for Minecraft's buffer builder: records each vertex, put through the pose, instead of uploading it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    /**
     * Each vertex as x, y, z, red, green, blue, alpha, normal x, normal y, normal z.
     */
    public final List<float[]> vertices = new ArrayList<>();
    private float[] current;

    @Override
    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f position = pose.pose().transformPosition(x, y, z, new Vector3f());
        current = new float[] {position.x, position.y, position.z, 0, 0, 0, 0, 0, 0, 0};
        vertices.add(current);
        return this;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        current[3] = red;
        current[4] = green;
        current[5] = blue;
        current[6] = alpha;
        return this;
    }

    @Override
    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f normal = pose.normal().transform(x, y, z, new Vector3f()).normalize();
        current[7] = normal.x;
        current[8] = normal.y;
        current[9] = normal.z;
        return this;
    }
}
