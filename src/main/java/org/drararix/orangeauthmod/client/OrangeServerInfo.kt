/*
 * Server info with a fixed third base argument; addressLoaded is true only when
 * ServerAddressGetter builds it from fetched project data.
 */
package org.drararix.orangeauthmod.client

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_642

@Environment(value= EnvType.CLIENT)
class OrangeServerInfo(
    name: String,
    address: String,
    val addressLoaded: Boolean
) : class_642(name, address, class_642.class_8678.field_45611) {

}
