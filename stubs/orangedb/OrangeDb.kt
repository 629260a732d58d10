// Stand-in for orange-db, the project's auth backend (a sign-in service, not rebuilt): a small HTTP
// server on 127.0.0.1 that answers from a data file, by default orangedb/data.json beside this file.
//   OrangeDb PORT [DATA_FILE]
package orangedb

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.drararix.orangeauthmod.ProjectData
import org.drararix.orangeauthmod.ProjectPlayerProfile
import java.io.File
import java.net.InetSocketAddress

@Serializable
class Session(val player_id: Int, val project_id: String)

/** The service token, the projects, the players' profiles by their own tokens, and the game sessions. */
@Serializable
class Data(
    val token: String,
    val projects: Map<String, ProjectData>,
    val players: Map<String, ProjectPlayerProfile>,
    val sessions: Map<String, Session>,
)

fun main(args: Array<String>) {
    val server = start(args[0].toInt(), args.getOrNull(1))
    println("orange-db on http://127.0.0.1:${server.address.port}/")
}

fun start(port: Int, dataFile: String? = null): HttpServer {
    val text = dataFile?.let { File(it).readText() } ?: Data::class.java.getResource("/orangedb/data.json")!!.readText()
    val data = Json.decodeFromString<Data>(text)
    return HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path.trim('/').split('/')
            val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val session = if (path[0] == "sessions") data.sessions[path.getOrNull(1)] else null
            val (status, body) = when {
                // GET /sessions/{sid}/projects/{pid}/player, with the service token
                path.size == 5 && path[0] == "sessions" && path[2] == "projects" && path[4] == "player" ->
                    data.players.values.firstOrNull {
                        bearer == data.token && session?.project_id == path[3] && it.project_id == path[3] && it.player_id == session.player_id
                    }?.let { 200 to Json.encodeToString(it) } ?: (401 to "")
                // GET /sessions/{sid}/projects/current
                path.size == 4 && path[0] == "sessions" && path[2] == "projects" && path[3] == "current" ->
                    data.projects[session?.project_id]?.let { 200 to Json.encodeToString(it) } ?: (404 to "")
                // GET /projects/{pid}/players/me, with the player's own token
                path.size == 4 && path[0] == "projects" && path[2] == "players" && path[3] == "me" ->
                    data.players[bearer]?.takeIf { it.project_id == path[1] }?.let { 200 to Json.encodeToString(it) } ?: (401 to "")
                else -> 404 to ""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
}
