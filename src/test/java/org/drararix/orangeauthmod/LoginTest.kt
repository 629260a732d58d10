package org.drararix.orangeauthmod

import org.drararix.orangeauthmod.Starts.gameDir
import org.drararix.orangeauthmod.Starts.start
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.ServerSocket

class LoginTest {
    private fun assertIn(expected: String, output: String) = assertTrue(expected in output, output)

    @Test
    fun `a session that orange-db knows joins under the project's profile`() {
        val output = start(gameDir(), "client", "--username", "Alex", session = "session-7", input = "join 0\n")
        assertIn("joined: OrangeSeven 0b0b0b0b-0000-0000-0000-000000000007", output)
    }

    @Test
    fun `an unknown session, or one of another project, is turned away`() {
        assertIn("can't connect: Без проекта", start(gameDir(), "client", session = "no-such-session", input = "join 0\n"))
        val otherProject = start(gameDir(), "client", session = "session-8", input = "join 0\n")
        assertIn("disconnected: Error: Кажется, вам нельзя тут играть. Извините.", otherProject)
    }

    @Test
    fun `the session id goes to the project's server alone`() {
        val output = start(gameDir("Mine"), "client", session = "session-7", input = "join 1\n")
        assertIn("disconnected: Error: Проблема с авторизацией У ВАС.", output)
    }

    @Test
    fun `a client without the mod is turned away`() {
        assertIn("disconnected: Error: Проблема с авторизацией У ВАС. \nПроверьте моды/лаунчер.", start(gameDir(), "server"))
    }

    @Test
    fun `with orange-db out of reach the project row stays empty`() {
        val closedPort = ServerSocket(0).use { it.localPort }
        val output = start(gameDir(gateway = "http://127.0.0.1:$closedPort/"), "client", session = "session-7")
        assertIn("0: Без проекта", output)
        assertIn("Error in getProjectData", output)
    }
}
