package org.drararix.orangeauthmod

import java.io.File
import java.nio.file.Files

/** Runs the stand-in launcher in a JVM of its own (Mixin boots once a JVM), in a new game directory. */
object Starts {
    private val root = File(System.getProperty("basedir"))
    val orangeDb by lazy { orangedb.start(0) }
    val gateway get() = "http://127.0.0.1:${orangeDb.address.port}/"

    /** The mod's config for project orange at [gateway]. */
    fun config(gateway: String) =
        "[orange-auth]\nprojectId = \"orange\"\n[orange-db]\norangeDBGateway = \"$gateway\"\norangeDBToken = \"service-token\"\n"

    /** A game directory whose config points at [gateway] and whose servers.txt holds [servers]. */
    fun gameDir(vararg servers: String, gateway: String = this.gateway): File {
        val dir = Files.createTempDirectory("game").toFile()
        dir.resolve("config").mkdir()
        dir.resolve("config/orangeauthmod.toml").writeText(config(gateway))
        dir.resolve("servers.txt").writeText(servers.joinToString("") { "$it\t${it.lowercase()}.example:25565\n" })
        return dir
    }

    /** What the start printed, its log included. */
    fun start(dir: File, vararg args: String, session: String? = null, input: String = ""): String {
        val classpath = "${root.resolve("target/classes")}${File.pathSeparator}${root.resolve("target/classpath.txt").readText().trim()}"
        val command = listOfNotNull("java", session?.let { "-Dorangeauthmod.gamesessionid=$it" }, "-cp", classpath, "launcher.Launcher", *args)
        val process = ProcessBuilder(command).directory(dir).redirectErrorStream(true).start()
        process.outputStream.use { it.write(input.toByteArray()) }
        return process.inputStream.bufferedReader().readText().also { process.waitFor() }
    }
}
