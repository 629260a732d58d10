/*
 * Turns a game session id or a player's bearer token into a player profile through an HTTP
 * gateway, and fetches the current project for a session. Each public call builds its URL from the
 * configured gateway base and blocks the calling thread on a GET through one shared JSON client.
 * Every call is wrapped in start, finish and error logging. The two profile calls return null on a
 * 401 status; any other status is decoded as JSON, and a decode failure is logged and rethrown.
 */
package org.drararix.orangeauthmod

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.java.Java
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLBuilder
import io.ktor.http.path
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object UserAuthHelper {
    private val logger: Logger = LoggerFactory.getLogger("OrangeAuthMod/UserAuthHelper")

    /**
     * Any Throwable from block is logged and rethrown unchanged, so callers still see the original
     * failure; a normal result passes straight through.
     */
    internal inline fun <T> traced(name: String, block: () -> T): T {
        logger.info("Starting {}", name)
        return try {
            block().also {
                logger.info("Finished {}", name)
            }
        } catch (t: Throwable) {
            logger.error("Error in $name", t)
            throw t
        }
    }

    /**
     * Built on first access; if construction throws, Kotlin's lazy retries the initializer on the
     * next access instead of caching the failure.
     */
    private val http: HttpClient by lazy {
        try {
            logger.info("Initializing HTTP client")
            HttpClient(Java) {
                install(ContentNegotiation) {
                    json()
                }
            }.also {
                logger.info("HTTP client initialized")
            }
        } catch (t: Throwable) {
            logger.error("Failed to initialize HTTP client", t)
            throw t
        }
    }

    fun exchangeGameSession(gameSessionId: String): ProjectPlayerProfile? = traced("exchangeGameSession") {
        // runBlocking holds the calling thread until the response has been read.
        runBlocking {
            val url = URLBuilder(OrangeAuthModConfig.orangeDBGateway.toString()).apply {
                // path() sets the segments rather than appending them, so any path already in the
                // gateway base is dropped.
                path("sessions", gameSessionId, "projects", OrangeAuthModConfig.projectId, "player")
            }.build()

            logger.info("GET {}", url)

            val response = http.get(url) {
                // Authenticates with the mod's configured token, not a player credential.
                bearerAuth(OrangeAuthModConfig.orangeDBToken)
            }

            logger.info("Response status: {}", response.status)

            // Only 401 maps to null; every other status, including other errors, goes to decoding.
            if (response.status == HttpStatusCode.Unauthorized) null
            else runCatching { response.body<ProjectPlayerProfile>() }.getOrElse { e ->
                logger.error("Failed to deserialize ProjectPlayerProfile, status={}", response.status, e)
                throw e
            }
        }
    }

    fun getProjectData(gameSessionId: String): ProjectData = traced("getProjectData") {
        runBlocking {
            val url = URLBuilder(OrangeAuthModConfig.orangeDBGateway.toString()).apply {
                path("sessions", gameSessionId, "projects", "current")
            }.build()

            logger.info("GET {}", url)

            // Sends no Authorization header and has no 401 branch, so any status is decoded.
            val response = http.get(url)

            logger.info("Response status: {}", response.status)

            runCatching { response.body<ProjectData>() }.getOrElse { e ->
                logger.error("Failed to deserialize ProjectData, status={}", response.status, e)
                throw e
            }
        }
    }

    fun exchangeToken(token: String): ProjectPlayerProfile? = traced("exchangeToken") {
        runBlocking {
            val url = URLBuilder(OrangeAuthModConfig.orangeDBGateway.toString()).apply {
                path("projects", OrangeAuthModConfig.projectId, "players", "me")
            }.build()

            logger.info("GET {}", url)

            val response = http.get(url) {
                // Sends the caller's token, so "me" resolves to that token's owner.
                bearerAuth(token)
            }

            logger.info("Response status: {}", response.status)

            if (response.status == HttpStatusCode.Unauthorized) null
            else runCatching { response.body<ProjectPlayerProfile>() }.getOrElse { e ->
                logger.error("Failed to deserialize ProjectPlayerProfile, status={}", response.status, e)
                throw e
            }
        }
    }
}
