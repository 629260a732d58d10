// Stand-in for Fabric API's ServerLoginNetworking: receivers for the answers to login queries.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3248;
import net.minecraft.server.MinecraftServer;

public final class ServerLoginNetworking {
    public static void registerReceiver(class_3248 handler, class_2960 channel, LoginQueryResponseHandler receiver) {
        handler.addon.registerReceiver(channel, receiver);
    }

    @FunctionalInterface
    public interface LoginQueryResponseHandler {
        void receive(MinecraftServer server, class_3248 handler, boolean understood, class_2540 buf, LoginSynchronizer synchronizer, PacketSender responseSender);
    }

    public interface LoginSynchronizer {
    }
}
