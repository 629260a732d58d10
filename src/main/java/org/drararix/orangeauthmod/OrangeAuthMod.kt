/*
 * The entry point registers the config at startup and gives ids in this mod's namespace.
 */
package org.drararix.orangeauthmod

import net.fabricmc.api.ModInitializer
import net.minecraft.class_2960
import org.slf4j.LoggerFactory

class OrangeAuthMod : ModInitializer {

	companion object {
		const val MOD_ID = "orangeauthmod"

		val logger = LoggerFactory.getLogger(MOD_ID)

		/**
		 * Pairs MOD_ID with value through class_2960.method_60655. The gate builds its channel id
		 * this way.
		 */
		fun id(value: String): class_2960 =
			class_2960.method_60655(MOD_ID, value)
	}

	override fun onInitialize() {
		// регистратор конфига
		OrangeAuthModConfig.register();
	}
}
