// Stand-in for Minecraft's ServerList (class_641): the user's servers, kept in servers.txt in the
// game directory, one "name<TAB>address" a line.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_641 {
    private static final Path FILE = Path.of("servers.txt");
    private final List<class_642> field_3749 = new ArrayList<>();

    public class_642 method_2982(int index) { return field_3749.get(index); }

    public int method_2984() { return field_3749.size(); }

    public void method_2981() {
        field_3749.clear();
        try {
            if (Files.exists(FILE)) for (String line : Files.readAllLines(FILE)) {
                String[] server = line.split("\t", 2);
                field_3749.add(new class_642(server[0], server.length > 1 ? server[1] : "", class_642.class_8678.field_45611));
            }
        } catch (IOException e) {
            // Read errors are thrown here, while the game's server list logs them and keeps going.
            throw new UncheckedIOException(e);
        }
    }

    public void method_2987() {
        List<String> lines = new ArrayList<>();
        for (class_642 server : field_3749) lines.add(server.field_3752 + "\t" + server.field_3761);
        try {
            Files.write(FILE, lines);
        } catch (IOException e) {
            // Write errors are thrown too, where the game only logs them.
            throw new UncheckedIOException(e);
        }
    }

    public void method_2985(int first, int second) {
        Collections.swap(field_3749, first, second);
        method_2987();
    }
}
