package org.drararix.orangeauthmod.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4267;
import net.minecraft.class_500;
import net.minecraft.class_642;

import org.drararix.orangeauthmod.client.OrangeServerEntry;
import org.drararix.orangeauthmod.client.OrangeServerInfo;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Make vanilla populate the Multiplayer servers list with OrangeServerEntry
 * rows when given OrangeServerInfo items.
 *
 * Hook point: MultiplayerServerListWidget#setServers(List<ServerInfo>)
 */
@Environment(EnvType.CLIENT)
@Mixin(class_4267.class)
public abstract class MultiplayerServerListWidgetMixin {

    /**
     * During widget population, vanilla creates a ServerEntry for each ServerInfo.
     * We intercept constructions of ServerEntry and substitute our subtype if the
     * ServerInfo is really an OrangeServerInfo (subclass of vanilla).
     *
     * We keep (widget, screen, serverInfo) parameters so any vanilla logic that looks
     * at the entry's server remains compatible.
     */
    @WrapOperation(
            method = "setServers",
            at = @At(
                    value = "NEW",
                    target = "net/minecraft/client/gui/screen/multiplayer/MultiplayerServerListWidget$ServerEntry"
            )
    )
    private class_4267.class_4270 addOBServer(
            class_4267 multiplayerServerListWidget,
            class_500 screen,
            class_642 server,
            Operation<class_4267.class_4270> original
    ) {
        // If this ServerInfo is ours, create our entry instead
        if (server instanceof OrangeServerInfo) {
            // This is the list widget being populated, used as the new entry's enclosing instance;
            // the captured widget argument is only forwarded on the vanilla path.
            class_4267 self = (class_4267) (Object) this;
            // The instanceof check above guarantees this cast; a null or plain vanilla info fails
            // it and falls through to the original constructor.
            return new OrangeServerEntry(self, screen, (OrangeServerInfo) server);
        }
        // Otherwise, defer to vanilla
        return original.call(multiplayerServerListWidget, screen, server);
    }

    }
