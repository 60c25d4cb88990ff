// Stand-in for Minecraft's gizmo style: a colour and a line width.
package net.minecraft.gizmos;

public record GizmoStyle(int color, float width) {
    public static GizmoStyle stroke(int color, float width) {
        return new GizmoStyle(color, width);
    }
}
