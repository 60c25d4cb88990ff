// Stand-in for Fabric API's level render events.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;

public final class LevelRenderEvents {
    public static final Event<AfterSolidFeatures> AFTER_SOLID_FEATURES = new Event<>(listeners -> context -> listeners.forEach(listener -> listener.afterSolidFeatures(context)));

    private LevelRenderEvents() {
    }

    public interface AfterSolidFeatures {
        void afterSolidFeatures(LevelRenderContext context);
    }
}
