/*
 * Holds the project's server info used by the login reply check; bootstrap fetches it once with
 * the stored session id.
 */
package org.drararix.orangeauthmod.client

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

import org.drararix.orangeauthmod.OrangeAuthMod
import org.drararix.orangeauthmod.UserAuthHelper

@Environment(value= EnvType.CLIENT)
object ServerAddressGetter {

    /**
     * Builds a new placeholder on each call, always with addressLoaded false.
     */
    fun getEmptyServerInfo() : OrangeServerInfo {
        return OrangeServerInfo("Без проекта", "", false)
    }

    /**
     * Starts as the placeholder, so code reading it before bootstrap also gets it.
     */
    var serverInfo : OrangeServerInfo = getEmptyServerInfo()

    fun bootstrap() {
        val gameSessionId = GameSessionIdStorage.gameSessionId;

        if (gameSessionId == null) {
            OrangeAuthMod.logger.warn("Can't get game session id.");
            serverInfo = getEmptyServerInfo()
            return;
        }

        // Any exception from the fetch or the constructor keeps the placeholder and is only logged
        // and printed.
        try {
            val projectData = UserAuthHelper.getProjectData(gameSessionId);

            serverInfo = OrangeServerInfo(projectData.title, projectData.address, true);
            OrangeAuthMod.logger.info("Got server info!")
        }
        catch (exc : Exception) {
            serverInfo = getEmptyServerInfo()
            OrangeAuthMod.logger.warn("Can't get server info.")
            exc.printStackTrace()
        }
    }
}
