/*
 * Client entry point running three bootstraps in order; GameSessionIdStorage must come before
 * ServerAddressGetter, which reads the id it stores.
 */
package org.drararix.orangeauthmod.client

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(value= EnvType.CLIENT)
class OrangeAuthModClient : ClientModInitializer {

    override fun onInitializeClient() {
        GameSessionIdStorage.bootstrap();
        ClientAuthRespondRegistrar.bootstrap();
        ServerAddressGetter.bootstrap();
    }
}
