package org.drararix.orangeauthmod.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4267;
import net.minecraft.class_500;
import net.minecraft.class_642;

/**
 * Base class for {@link OrangeServerEntry}, extending the vanilla server list entry.
 */
@Environment(EnvType.CLIENT)
public abstract class OrangeServerEntryBase extends class_4267.class_4270 {
    public OrangeServerEntryBase(class_4267 widget, class_500 screen, class_642 server) {
        // The vanilla entry is an inner class, so the enclosing list widget has to be supplied
        // explicitly as its outer instance.
        widget.super(screen, server);
    }
}
