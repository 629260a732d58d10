// Stand-in for Fabric API's ClientLoginNetworking: the client's global receivers of login queries.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_635;

public final class ClientLoginNetworking {
    private static final Map<class_2960, LoginQueryRequestHandler> RECEIVERS = new ConcurrentHashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, LoginQueryRequestHandler receiver) {
        return RECEIVERS.putIfAbsent(channel, receiver) == null;
    }

    /** The client's answer to a query, or null where it has no receiver for the channel. */
    public static CompletableFuture<class_2540> answer(class_635 handler, class_2960 channel, class_2540 buf) {
        LoginQueryRequestHandler receiver = RECEIVERS.get(channel);
        return receiver == null ? null : receiver.receive(handler.client, handler, buf, callback -> {});
    }

    @FunctionalInterface
    public interface LoginQueryRequestHandler {
        CompletableFuture<class_2540> receive(class_310 client, class_635 handler, class_2540 buf, Consumer<Runnable> callbacksAdder);
    }
}
