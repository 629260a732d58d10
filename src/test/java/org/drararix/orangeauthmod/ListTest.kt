package org.drararix.orangeauthmod

import org.drararix.orangeauthmod.Starts.gameDir
import org.drararix.orangeauthmod.Starts.start
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ListTest {
    private fun screens(output: String) = output.lines().filter { it.matches(Regex("\\d: .*|buttons: .*")) }.chunked(4)

    @Test
    fun `the project's server is pinned above the user's own`() {
        val rows = screens(start(gameDir("Mine", "Other"), "client", session = "session-7"))[0]
        assertEquals("0: Orange SMP | play.orange.example:25565 | OrangeServerEntry | [server_list/join, border fff0620a]", rows[0])
        assertTrue(rows[1].startsWith("1: Mine | mine.example:25565 | class_4270"), rows[1])
        assertTrue(rows[2].startsWith("2: Other | other.example:25565 | class_4270"), rows[2])
    }

    @Test
    fun `it can't be moved, the user's rows still can, and the saved file holds only theirs`() {
        val dir = gameDir("Mine", "Other")
        val screens = screens(start(dir, "client", session = "session-7", input = "up 1\ndown 0\ndown 1\n"))
        assertEquals("[server_list/join, server_list/move_down]", screens[0][1].substringAfterLast(" | "))
        assertEquals(screens[0], screens[1])
        assertEquals(screens[0], screens[2])
        assertEquals(listOf("0: Orange SMP", "1: Other", "2: Mine"), screens[3].take(3).map { it.substringBefore(" | ") })
        assertEquals("Other\tother.example:25565\nMine\tmine.example:25565\n", dir.resolve("servers.txt").readText())
    }

    @Test
    fun `selecting it disables edit and delete, a vanilla row enables them`() {
        val screens = screens(start(gameDir("Mine", "Other"), "client", session = "session-7", input = "select 0\nselect 1\n"))
        assertEquals("buttons: join=true edit=false delete=false", screens[1][3])
        assertEquals("buttons: join=true edit=true delete=true", screens[2][3])
    }

    @Test
    fun `without a session the empty project row can't be joined`() {
        val output = start(gameDir("Mine"), "client", input = "join 0\n")
        assertTrue("Can't get game session id." in output && "can't connect: Без проекта" in output, output)
    }
}
