/*
 * Server list entry for OrangeServerInfo that draws as the base entry does, then calls
 * method_49601 on an area grown by two at the top and left.
 */
package org.drararix.orangeauthmod.client

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_332
import net.minecraft.class_4267
import net.minecraft.class_500

@Environment(value= EnvType.CLIENT)
class OrangeServerEntry(
    widget: class_4267,
    screen: class_500,
    server: OrangeServerInfo
) : OrangeServerEntryBase(widget, screen, server) {
    override fun method_25343(
        context: class_332,
        index: Int,
        y: Int,
        x: Int,
        entryWidth: Int,
        entryHeight: Int,
        mouseX: Int,
        mouseY: Int,
        hovered: Boolean,
        tickDelta: Float
    ) {
        super.method_25343(context, index, y, x, entryWidth, entryHeight, mouseX, mouseY, hovered, tickDelta);
        // Example: x 10, y 20, width 100, height 30 give 8, 18, 102, 32; the last argument is a
        // fixed value.
        context.method_49601(x - 2, y - 2, entryWidth + 2, entryHeight + 2, -1023478);
    }

    fun method_29978() {

    }

}
