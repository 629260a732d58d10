package org.drararix.orangeauthmod

import org.drararix.orangeauthmod.Starts.start
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files

class StartsTest {
    @Test
    fun `the first server start writes the config with its defaults, a later one keeps an edited file`() {
        val dir = Files.createTempDirectory("game").toFile()
        start(dir, "server")
        val config = dir.resolve("config/orangeauthmod.toml")
        val written = config.readText()
        for (line in listOf("projectId = \"project-id\"", "orangeDBGateway = \"https://db.authgate.example/\"", "orangeDBToken = \"token\"",
            "#Идентификатор проекта", "#Базовый урл orange-db", "#Токен для доступа к orange-db")) assertTrue(line in written, line)

        val edited = written.replace("project-id", "orange")
        config.writeText(edited)
        start(dir, "server")
        assertEquals(edited, config.readText())
    }

    @Test
    fun `a datagen start runs the mod's data generator`() {
        assertTrue("datagen: 1 pack(s) made" in start(Files.createTempDirectory("game").toFile(), "datagen"))
    }
}
