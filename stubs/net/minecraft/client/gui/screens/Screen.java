// Stand-in for Minecraft's screen: keeps its widgets, builds them in init, takes clicks and keys.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /**
     * Called by the client when the screen is shown.
     */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        clearWidgets();
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        renderables.add(widget);
        return widget;
    }

    protected <T extends Renderable> T addRenderableOnly(T renderable) {
        renderables.add(renderable);
        return renderable;
    }

    protected void clearWidgets() {
        widgets.clear();
        renderables.clear();
    }

    public List<AbstractWidget> children() {
        return widgets;
    }

    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float delta) {
        for (Renderable renderable : renderables) {
            renderable.extractRenderState(extractor, mouseX, mouseY, delta);
        }
    }

    /**
     * The widget added last is drawn on top, so it takes the click.
     */
    public void mouseClicked(double mouseX, double mouseY) {
        // The game's screen offers the click to its children from first added to last, stopping at
        // the first that handles it.
        for (int i = widgets.size() - 1; i >= 0; i--) {
            if (widgets.get(i).isMouseOver(mouseX, mouseY)) {
                widgets.get(i).onClick(mouseX, mouseY);
                return;
            }
        }
    }

    public void keyPressed(int keyCode) {
        // The game's screen also checks shouldCloseOnEsc before closing.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            close();
        }
    }

    public void close() {
        minecraft.setScreen(null);
    }
}
