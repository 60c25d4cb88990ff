// Stand-in for Minecraft's game renderer: holds the main camera, under its older and newer getter names.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera mainCamera = new Camera();

    public Camera mainCamera() {
        return mainCamera;
    }

    public Camera getMainCamera() {
        return mainCamera();
    }
}
