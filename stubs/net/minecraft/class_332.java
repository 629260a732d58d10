// Stand-in for Minecraft's DrawContext (class_332): records what is drawn, as text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_52706(Function<class_2960, class_1921> renderLayers, class_2960 sprite, int x, int y, int width, int height) {
        drawn.add(sprite.path());
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        drawn.add(String.format("border %08x", color));
    }
}
