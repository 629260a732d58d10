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
        val replyToServer = PacketByteBufs.create()
        replyToServer.method_10814(GameSessionIdStorage.gameSessionId)
        return CompletableFuture.completedFuture(replyToServer)
    }
}
