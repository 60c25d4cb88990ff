// Stand-in for Minecraft's delta tracker. The stand-in game draws each frame at the end of a tick.
package net.minecraft.client;

public class DeltaTracker {
    public float getGameTimeDeltaPartialTick(boolean runsNormally) {
        return 1.0F;
    }
}
