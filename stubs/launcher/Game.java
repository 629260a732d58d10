// Stand-in for the game's main, run inside the weaving class loader: calls the mod's entrypoints,
// then on a server start lets a client without the mod join by name, and on a client start opens
// the multiplayer screen and takes typed commands: select N, up N, down N, join N.
package launcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_310;
import net.minecraft.class_3248;
import net.minecraft.class_4267;
import net.minecraft.class_500;
import net.minecraft.class_635;
import net.minecraft.server.MinecraftServer;

public final class Game {
    public static void run(String[] args, Map<String, List<String>> entrypoints) throws Exception {
        for (String name : entrypoints.getOrDefault("main", List.of())) ((ModInitializer) create(name)).onInitialize();
        if (args[0].equals("datagen")) {
            FabricDataGenerator generator = new FabricDataGenerator();
            for (String name : entrypoints.getOrDefault("fabric-datagen", List.of())) ((DataGeneratorEntrypoint) create(name)).onInitializeDataGenerator(generator);
            System.out.println("datagen: " + generator.packs.size() + " pack(s) made");
            return;
        }
        String username = args.length > 2 && args[1].equals("--username") ? args[2] : "Player";
        class_310 client = new class_310();
        if (args[0].equals("server")) {
            join(client, username);
            return;
        }
        for (String name : entrypoints.getOrDefault("client", List.of())) ((ClientModInitializer) create(name)).onInitializeClient();
        class_500 screen = new class_500();
        System.out.print(screen);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] command = line.trim().split("\\s+");
            int index = Integer.parseInt(command[1]);
            class_4267.class_4270 row = screen.row(index);
            switch (command[0]) {
                case "select" -> screen.select(index);
                case "up" -> row.method_22110(index, index - 1);
                case "down" -> row.method_22110(index, index + 1);
                case "join" -> {
                    client.currentServerEntry = row.method_20133();
                    if (row.method_20136()) join(client, username);
                    else System.out.println("can't connect: " + row.method_20133().field_3752);
                }
                default -> System.out.println("unknown command: " + command[0]);
            }
            System.out.print(screen);
        }
    }

    private static Object create(String name) throws Exception {
        return Class.forName(name, true, Game.class.getClassLoader()).getDeclaredConstructor().newInstance();
    }

    /** The player joins an in-process server; the server ticks the login every 50 ms. */
    private static void join(class_310 client, String username) throws InterruptedException {
        class_3248 login = new class_3248(new MinecraftServer(), new class_635(client), username);
        while (login.result == null) {
            login.tick();
            Thread.sleep(50);
        }
        System.out.println(login.result);
    }
}
