/*
 * Loads the mod's TOML config from the loader's config directory. On first run it writes a file
 * with the current defaults and section comments. It then opens the file with autoreload and
 * autosave, and copies the three settings into volatile fields that other threads read. register
 * must run before those fields hold anything but the defaults.
 */
package org.drararix.orangeauthmod

import com.electronwill.nightconfig.core.file.CommentedFileConfig
import com.electronwill.nightconfig.core.io.WritingMode
import com.electronwill.nightconfig.toml.TomlFormat
import net.fabricmc.loader.api.FabricLoader
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path

object OrangeAuthModConfig {
    /**
     * The file name is MOD_ID with a .toml suffix.
     */
    private val path: Path = FabricLoader.getInstance().configDir.resolve("${OrangeAuthMod.MOD_ID}.toml");

    private lateinit var file: CommentedFileConfig

    @Volatile
    var orangeDBGateway: URI = URI.create("https://db.authgate.example/")
        private set

    @Volatile
    var orangeDBToken: String = "token"
        private set

    @Volatile
    var projectId: String = "project-id"
        private set

    fun register(){
        Files.createDirectories(path.parent)
        // An existing file is never overwritten. Defaults are written only when it is absent.
        if(Files.notExists(path)){
            val data = TomlFormat.newConfig(); data.apply {
                setComment("orange-auth", "Глобальные параметры мода");

                add("orange-auth.projectId", projectId)
                setComment("orange-auth.projectId", "Идентификатор проекта");

                setComment("orange-db", "Параметры доступа к orange-db");

                add("orange-db.orangeDBGateway", orangeDBGateway.toString())
                setComment("orange-db.orangeDBGateway", "Базовый урл orange-db");

                add("orange-db.orangeDBToken", orangeDBToken)
                setComment("orange-db.orangeDBToken", "Токен для доступа к orange-db");
            }

            // The file is created first, and the writer then replaces its contents with the
            // default tree.
            Files.createFile(path); TomlFormat.instance().createWriter().write(data, path, WritingMode.REPLACE);
        }

        file = CommentedFileConfig.builder(path)
            .autoreload()
            .autosave()
            .sync()
            .build()
        file.load()
        // The three fields are assigned only here. URI.create throws on malformed gateway text,
        // which aborts register.
        orangeDBGateway = URI.create(file.get<String>("orange-db.orangeDBGateway"));
        orangeDBToken = file.get<String>("orange-db.orangeDBToken");
        projectId = file.get<String>("orange-auth.projectId")
    }

}
