// Stand-in for Minecraft's MultiplayerServerListWidget (class_4267): a row for each server of the
// list; a row draws its sprites through class_332 instead of pixels.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4267 {
    public static final class_2960 field_45530 = sprite("move_up_highlighted");
    public static final class_2960 field_45513 = sprite("move_up");
    public static final class_2960 field_45514 = sprite("move_down_highlighted");
    public static final class_2960 field_45515 = sprite("move_down");
    private static final class_2960 JOIN = sprite("join");

    private final class_500 screen;
    public final List<class_4270> children = new ArrayList<>();
    private class_4270 selected;

    public class_4267(class_500 screen) { this.screen = screen; }

    private static class_2960 sprite(String name) { return class_2960.method_60655("minecraft", "server_list/" + name); }

    public void method_20125(class_641 servers) {
        children.clear();
        for (int i = 0; i < servers.method_2984(); i++) children.add(new class_4270(screen, servers.method_2982(i)));
    }

    public class_4270 method_25334() { return selected; }

    public void setSelected(class_4270 entry) {
        selected = entry;
        screen.method_20121();
    }

    public class class_4270 {
        private final class_500 field_19118;
        private final class_642 server;

        public class_4270(class_500 screen, class_642 server) {
            this.field_19118 = screen;
            this.server = server;
        }

        public class_642 method_20133() { return server; }

        /** Hovered, it shows join where it can connect, and the arrows to move it. */
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            // A row that is not hovered draws nothing here, while the game's row always draws its
            // name, status and icon.
            if (!hovered) return;
            boolean upperHalf = mouseY < y + entryHeight / 2;
            if (method_20136()) context.method_52706(id -> null, JOIN, x, y, 32, 32);
            if (index > 0) context.method_52706(id -> null, upperHalf ? field_45530 : field_45513, x, y, 32, 32);
            if (index < field_19118.method_2529().method_2984() - 1) context.method_52706(id -> null, upperHalf ? field_45515 : field_45514, x, y, 32, 32);
        }

        public void method_22110(int first, int second) {
            class_641 servers = field_19118.method_2529();
            servers.method_2985(first, second);
            method_20125(servers);
            setSelected(children.get(second));
        }

        public boolean method_20136() { return true; }
    }
}
