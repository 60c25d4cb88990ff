// Stand-in for the older game's on/off cycling button and its builder (intermediary names).
package net.minecraft;

public class class_5676 extends class_339 {
    private final UpdateCallback callback;
    private boolean value;

    private class_5676(int x, int y, int width, int height, class_2561 message, boolean value, UpdateCallback callback) {
        super(x, y, width, height, message);
        this.value = value;
        this.callback = callback;
    }

    public static Builder method_32613(boolean initial) {
        return new Builder(initial);
    }

    @Override
    protected void press() {
        value = !value;
        callback.onValueChange(this, value);
    }

    @Override
    protected String label() {
        return getMessage().getString() + ": " + (value ? "ON" : "OFF");
    }

    public interface UpdateCallback {
        void onValueChange(class_5676 button, boolean value);
    }

    public record Builder(boolean initial) {
        public class_5676 method_32617(int x, int y, int width, int height, class_2561 message, UpdateCallback callback) {
            return new class_5676(x, y, width, height, message, initial, callback);
        }
    }
}
