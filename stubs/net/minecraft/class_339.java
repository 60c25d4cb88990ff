// Stand-in for the older game's clickable widget (intermediary name): a message and the active flag.
package net.minecraft;

public abstract class class_339 {
    public boolean field_22763 = true;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    /**
     * An inactive widget ignores clicks.
     */
    public void onClick() {
        if (field_22763) {
            press();
        }
    }

    protected abstract void press();

    public void render(class_332 context, class_327 font) {
        context.method_27534(font, class_2561.method_43470(label()), x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    protected String label() {
        return message.getString();
    }
}
