// Stand-in for the older game's screen (intermediary names): keeps its widgets, builds them in init, draws them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    protected int field_22789;
    protected int field_22790;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /**
     * Called by the client when the screen is shown.
     */
    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.font;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    /**
     * Drops the widgets and builds them again.
     */
    protected final void method_41843() {
        children.clear();
        method_25426();
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public List<class_339> children() {
        return children;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) {
            child.render(context, field_22793);
        }
    }

    /**
     * The background: nothing to record.
     */
    public void method_57735(class_332 context) {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
