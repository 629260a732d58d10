/*
 * Tracks one login attempt's progress and its profile or error. The fields are volatile because an
 * async completion writes them while ticks read them.
 */
package org.drararix.orangeauthmod

import com.mojang.authlib.GameProfile

data class OrangeAuthLoginState(
    @Volatile var state: AuthState = AuthState.NOT_STARTED,
    @Volatile var profile: GameProfile? = null,
    @Volatile var error: Throwable? = null
) {

    companion object {
        enum class AuthState {
            NOT_STARTED, WAITING_CLIENT, WAITING_BACKEND, ERROR, SUCCESS
        }
    }

    fun error(throwable: Throwable) {
        // The cause is stored before the state, so a reader that sees ERROR also finds the error.
        this.error = throwable
        this.state = AuthState.ERROR
    }

    fun error(text: String) {
        error(RuntimeException(text))
    }
}
