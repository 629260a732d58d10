/*
 * Runs a per-connection login handshake. On the first tick it registers a receiver on the auth
 * channel, sends a request carrying a random UUID and waits. The client's reply goes to a backend
 * exchange off-thread, and the result is written into the shared OrangeAuthLoginState. Later ticks
 * poll that state: ERROR and SUCCESS end the attempt and drop the stored state, and only SUCCESS
 * with a profile copies it into the handler and returns true.
 */
package org.drararix.orangeauthmod

import com.mojang.authlib.GameProfile
import net.fabricmc.fabric.api.networking.v1.LoginPacketSender
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs
import net.fabricmc.fabric.api.networking.v1.PacketSender
import net.fabricmc.fabric.api.networking.v1.ServerLoginNetworking
import net.minecraft.class_2540
import net.minecraft.class_2561
import net.minecraft.class_3248
import net.minecraft.server.MinecraftServer
import org.drararix.orangeauthmod.OrangeAuthLoginState.Companion.AuthState
import org.drararix.orangeauthmod.mixin.ServerLoginNetworkHandlerGameProfileAccessor
import java.util.UUID
import java.util.concurrent.CompletableFuture

object OrangeAuthLoginGate {

    /**
     * The same id is used for both the receiver and the outgoing request, so the client's reply
     * reaches handleClientAuth.
     */
    val AUTH_ID = OrangeAuthMod.id("auth")

    fun tick(handler: class_3248, sender: LoginPacketSender): Boolean = UserAuthHelper.traced("exchangeAuthTick") {
        val state = OrangeAuthLoginStateStorage[handler]

        return when( state.state ){
            AuthState.NOT_STARTED -> {

                // The receiver is registered before the request is sent, so a reply always has a
                // handler.
                ServerLoginNetworking.registerReceiver(handler, AUTH_ID){
                        server, handler, understood, buf, sync, send ->
                    handleClientAuth(server, handler, understood, buf, sync, send)
                }

                val buf = PacketByteBufs.create()
                // полезная нагрузка запроса — случайный UUID
                buf.method_10797(UUID.randomUUID())

                sender.sendPacket(AUTH_ID,buf)
                // Without this move, the next tick would register and send again.
                state.state = AuthState.WAITING_CLIENT

                return false
            }
            AuthState.WAITING_CLIENT -> false
            AuthState.WAITING_BACKEND -> false
            AuthState.ERROR -> {
                // The text carries the stored error's message. A null error shows as "null".
                handler.method_14380(class_2561.method_43470("Error: ${state.error?.message}"))
                OrangeAuthLoginStateStorage.remove(handler)

                return false
            }
            AuthState.SUCCESS -> {
                val profile = state.profile
                if(profile == null){
                    handler.method_14380(class_2561.method_43470("Что-то не то....."))
                    OrangeAuthLoginStateStorage.remove(handler)

                    return false
                }

                // The cast throws ClassCastException if the handler does not implement the
                // accessor.
                val acc = handler as ServerLoginNetworkHandlerGameProfileAccessor
                acc.profile = profile
                acc.setProfileName(profile.name)

                OrangeAuthLoginStateStorage.remove(handler)
                return true
            }
        }
    }

    private fun handleClientAuth(
        server: MinecraftServer,
        handler: class_3248,
        understood: Boolean,
        buf: class_2540,
        sync: ServerLoginNetworking.LoginSynchronizer,
        send: PacketSender,
    ): Unit =UserAuthHelper.traced("handleClientAuth") {
        val state = OrangeAuthLoginStateStorage[handler]

        if(!understood){
            state.error("Проблема с авторизацией У ВАС. \nПроверьте моды/лаунчер.")
            return
        }

        // 2048 is passed to the reader as the length limit for gameSessionId.
        val gameSessionId = buf.method_10800(2048)

        // This is set before the async call. Ticks in this state only return false.
        state.state = AuthState.WAITING_BACKEND
        // Without an executor, supplyAsync runs the backend exchange on ForkJoinPool.commonPool.
        CompletableFuture.supplyAsync {
            return@supplyAsync UserAuthHelper.exchangeGameSession(gameSessionId)
        }.whenComplete { playerProfile, throwable ->
            if(throwable!=null) { state.error(throwable); return@whenComplete }
            if(playerProfile==null) { state.error("Кажется, вам нельзя тут играть. Извините."); return@whenComplete }
            // The profile is written before SUCCESS. A tick that sees SUCCESS through the volatile
            // state then also sees the profile.
            state.profile = GameProfile( playerProfile.uuid, playerProfile.nickname )
            state.state = AuthState.SUCCESS
        }
    }


}
