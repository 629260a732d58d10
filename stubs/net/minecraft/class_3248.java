// Stand-in for Minecraft's ServerLoginNetworkHandler (class_3248): one player's login on the server,
// ticked every 50 ms by the stand-in launcher until it is accepted or disconnected.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.fabricmc.fabric.impl.networking.server.ServerLoginNetworkAddon;
import net.minecraft.server.MinecraftServer;

public class class_3248 {
    public enum class_3249 { HELLO, VERIFYING, ACCEPTED }

    private volatile class_3249 field_14163 = class_3249.HELLO;
    private String field_45028;
    private GameProfile field_45029;
    public final ServerLoginNetworkAddon addon;
    /** "joined: name uuid" or "disconnected: reason" once the login is over. */
    public volatile String result;
    private int ticks;

    /** A client connects and says its name. */
    public class_3248(MinecraftServer server, class_635 client, String name) {
        addon = new ServerLoginNetworkAddon(this, server, client);
        field_45028 = name;
        method_52417(new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
    }

    private void method_52417(GameProfile profile) {
        field_45029 = profile;
        field_14163 = class_3249.VERIFYING;
    }

    public void tick() {
        try {
            addon.receiveAnswers();
            if (field_14163 == class_3249.VERIFYING) method_52419(field_45029);
        } catch (RuntimeException e) {
            method_14380(class_2561.method_43470("Internal Exception: " + e));
        }
        if (result == null && ++ticks >= 600) method_14380(class_2561.method_43470("Took too long to log in"));
    }

    private void method_52419(GameProfile profile) {
        if (!addon.queryTick()) return;
        field_14163 = class_3249.ACCEPTED;
        result = "joined: " + field_45029.getName() + " " + field_45029.getId();
    }

    public void method_14380(class_2561 reason) {
        if (result == null) result = "disconnected: " + reason;
    }
}
