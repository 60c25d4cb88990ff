// Stand-in for Minecraft's slider: holds a 0..1 value; a click moves it to that point.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(double mouseX, double mouseY) {
        double old = value;
        // The game's slider measures from x + 4 across width - 8 instead.
        value = Math.max(0.0D, Math.min(1.0D, (mouseX - getX()) / getWidth()));
        if (value != old) {
            applyValue();
        }
        updateMessage();
    }
}
