// Stand-in for the older game's text field (intermediary name): text that its filter accepts, and a change listener.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_342 extends class_339 {
    private Predicate<String> filter = text -> true;
    private Consumer<String> listener = text -> {
    };
    private String text = "";

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1890(Predicate<String> filter) {
        this.filter = filter;
    }

    /**
     * Text the filter rejects is ignored, as typing it would be.
     */
    public void method_1852(String text) {
        if (filter.test(text)) {
            this.text = text;
            listener.accept(text);
        }
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    @Override
    protected void press() {
    }

    @Override
    protected String label() {
        return text;
    }
}
