// Stand-in for the older game's drawing context (intermediary name): records the text drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> texts = new ArrayList<>();

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        texts.add(text.getString());
    }
}
