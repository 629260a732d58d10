/*
 * Answers the server's login query on the mod's channel with the stored game session id, but only
 * when the client is connected to the address fetched for the project. bootstrap registers the
 * receiver once, and each later query runs onLoginRequest, which reads from buf before the address
 * check and replies at once.
 */
package org.drararix.orangeauthmod.client

import java.util.concurrent.CompletableFuture

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs
import net.minecraft.class_2540
import net.minecraft.class_310
import net.minecraft.class_635

import org.drararix.orangeauthmod.OrangeAuthLoginGate

@Environment(value= EnvType.CLIENT)
object ClientAuthRespondRegistrar {
    fun bootstrap() {
        // The lambda receives four arguments; the listener adder is ignored and only client,
        // handler and buf are passed on.
        ClientLoginNetworking.registerGlobalReceiver(OrangeAuthLoginGate.AUTH_ID) {
            client, handler,
            buf, listenerAdder
            -> onLoginRequest(client, handler, buf)
        }
    }

    private fun onLoginRequest(
        client: class_310, handler: class_635,
        buf: class_2540
    ): CompletableFuture<class_2540> {
        buf.method_10790()
        // The session id goes only to the project's server; any other server's query is not understood.
        if (client.method_1558()?.field_3761 != ServerAddressGetter.serverInfo.field_3761) return CompletableFuture.completedFuture(null)
        // Reaching this point means the current server matches the one in
        // ServerAddressGetter.serverInfo, which holds the placeholder until that bootstrap has
        // fetched real data.
        val replyToServer = PacketByteBufs.create()
        replyToServer.method_10814(GameSessionIdStorage.gameSessionId)
        // Already-completed futures mean no asynchronous work is started here.
        return CompletableFuture.completedFuture(replyToServer)
    }
}
