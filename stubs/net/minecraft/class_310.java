// Stand-in for the older game's client (intermediary name): its font and the open screen.
package net.minecraft;

public class class_310 {
    public final class_327 font = new class_327();
    public class_437 screen;

    /**
     * Shows the screen, or none for null, on a 1920 x 1080 window at GUI scale 1.
     */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 1920, 1080);
        }
    }
}
