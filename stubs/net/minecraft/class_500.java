// Stand-in for Minecraft's MultiplayerScreen (class_500): the server list with its join, edit and
// delete buttons; printed as text, a line a row.
package net.minecraft;

public class class_500 {
    protected class_4267 field_3043;
    private final class_4185 joinButton = new class_4185();
    private class_4185 field_3041 = new class_4185();
    private class_4185 field_3047 = new class_4185();
    private final class_641 servers = new class_641();

    public class_500() {
        servers.method_2981();
        field_3043 = new class_4267(this);
        field_3043.method_20125(servers);
        method_20121();
    }

    public class_641 method_2529() { return servers; }

    public class_4267.class_4270 row(int index) { return field_3043.children.get(index); }

    public void select(int index) { field_3043.setSelected(row(index)); }

    public void method_20121() {
        boolean selected = field_3043.method_25334() != null;
        joinButton.field_22763 = selected;
        field_3041.field_22763 = selected;
        field_3047.field_22763 = selected;
    }

    /** Each row as drawn with the mouse over its upper half, then the buttons. */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < field_3043.children.size(); i++) {
            class_4267.class_4270 row = row(i);
            class_332 context = new class_332();
            row.method_25343(context, i, 36 * i, 0, 300, 32, 0, 36 * i, true, 0);
            out.append(i).append(": ").append(row.method_20133().field_3752).append(" | ").append(row.method_20133().field_3761)
                .append(" | ").append(row.getClass().getSimpleName()).append(" | ").append(context.drawn).append('\n');
        }
        return out.append("buttons: join=").append(joinButton.field_22763).append(" edit=").append(field_3041.field_22763)
            .append(" delete=").append(field_3047.field_22763).append('\n').toString();
    }
}
