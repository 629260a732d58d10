package org.drararix.orangeauthmod

import com.sun.net.httpserver.HttpServer
import net.minecraft.class_310
import net.minecraft.class_3248
import net.minecraft.class_635
import net.minecraft.server.MinecraftServer
import org.drararix.orangeauthmod.OrangeAuthLoginState.Companion.AuthState
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.File
import java.net.InetSocketAddress

class RulesTest {
    /** Points the mod's config, in this JVM's game directory, at [gateway]. */
    private fun configure(gateway: String) {
        File("config").mkdirs()
        File("config/orangeauthmod.toml").writeText(Starts.config(gateway))
        OrangeAuthModConfig.register()
    }

    @Test
    fun `a 401 is a refusal, any other status that brings no profile throws`() {
        // Answers with the status that stands in the place of the session id, and no profile.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") {
                it.responseHeaders.add("Content-Type", "application/json")
                it.sendResponseHeaders(it.requestURI.path.split('/')[2].toInt(), 2)
                it.responseBody.use { body -> body.write("{}".toByteArray()) }
            }
            start()
        }
        configure("http://127.0.0.1:${server.address.port}/")
        assertNull(UserAuthHelper.exchangeGameSession("401"))
        for (status in listOf("200", "404", "500")) assertThrows<Throwable>(status) { UserAuthHelper.exchangeGameSession(status) }
        server.stop(0)
    }

    @Test
    fun `a player's token gives their profile, a rejected one null`() {
        configure(Starts.gateway)
        assertEquals("OrangeSeven", UserAuthHelper.exchangeToken("player-token-7")?.nickname)
        assertNull(UserAuthHelper.exchangeToken("player-token-8"))
    }

    @Test
    fun `after an error or a success without a profile the gate disconnects and forgets the attempt`() {
        val cases = listOf(
            { state: OrangeAuthLoginState -> state.error("boom") } to "disconnected: Error: boom",
            { state: OrangeAuthLoginState -> state.state = AuthState.SUCCESS } to "disconnected: Что-то не то.....",
        )
        for ((prepare, reason) in cases) {
            val handler = class_3248(MinecraftServer(), class_635(class_310()), "Alex")
            prepare(OrangeAuthLoginStateStorage[handler])
            assertFalse(OrangeAuthLoginGate.tick(handler, handler.addon))
            assertEquals(reason, handler.result)
            assertEquals(AuthState.NOT_STARTED, OrangeAuthLoginStateStorage[handler].state)
        }
    }
}
