/*
 * Takes the game session id from a JVM system property once at startup and clears the property, so
 * afterwards the id lives only in gameSessionId.
 */
package org.drararix.orangeauthmod.client

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(value= EnvType.CLIENT)
object GameSessionIdStorage {
    private const val AUTH_SYSTEM_VAR_NAME = "orangeauthmod.gamesessionid"

    var gameSessionId: String? = null

    /**
     * A second call reads the already cleared property and resets gameSessionId to null.
     */
    fun bootstrap() {
        gameSessionId = System.getProperty(AUTH_SYSTEM_VAR_NAME)
        System.clearProperty(AUTH_SYSTEM_VAR_NAME)
    }
}
