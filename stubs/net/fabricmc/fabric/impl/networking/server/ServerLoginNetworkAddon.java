// Stand-in for Fabric API's server login addon: sends login queries to the connecting client and
// hands each answer to the receiver registered for its channel.
package net.fabricmc.fabric.impl.networking.server;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.fabricmc.fabric.api.networking.v1.LoginPacketSender;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerLoginNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3248;
import net.minecraft.class_635;
import net.minecraft.server.MinecraftServer;

public class ServerLoginNetworkAddon implements LoginPacketSender, ServerLoginNetworking.LoginSynchronizer {
    private final class_3248 handler;
    private final MinecraftServer server;
    private final class_635 client;
    private final Map<class_2960, ServerLoginNetworking.LoginQueryResponseHandler> receivers = new HashMap<>();
    private final Map<class_2960, CompletableFuture<class_2540>> queries = new HashMap<>();

    public ServerLoginNetworkAddon(class_3248 handler, MinecraftServer server, class_635 client) {
        this.handler = handler;
        this.server = server;
        this.client = client;
    }

    public void registerReceiver(class_2960 channel, ServerLoginNetworking.LoginQueryResponseHandler receiver) {
        receivers.put(channel, receiver);
    }

    /** A client without a receiver for the channel does not understand the query. */
    @Override
    public void sendPacket(class_2960 channel, class_2540 buf) {
        CompletableFuture<class_2540> answer = ClientLoginNetworking.answer(client, channel, buf);
        queries.put(channel, answer != null ? answer : CompletableFuture.completedFuture(null));
    }

    /** The client's answers arrive as packets, handled on the server's tick. */
    public void receiveAnswers() {
        for (var query : Map.copyOf(queries).entrySet()) {
            if (!query.getValue().isDone()) continue;
            queries.remove(query.getKey());
            class_2540 answer = query.getValue().join();
            var receiver = receivers.get(query.getKey());
            if (receiver != null) receiver.receive(server, handler, answer != null, answer != null ? answer : PacketByteBufs.create(), this, this);
        }
    }

    /** True only when no query is waiting for its answer. */
    public boolean queryTick() {
        return queries.isEmpty();
    }
}
