package org.drararix.orangeauthmod.mixin.client;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_641;
import net.minecraft.class_642;

import org.drararix.orangeauthmod.client.OrangeServerInfo;
import org.drararix.orangeauthmod.client.ServerAddressGetter;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Pins the project's server (ServerAddressGetter.serverInfo) at the top of the server list, and
 * keeps it out of the saved file.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_641.class)
public class ServerListMixin {

    @Shadow @Final private List<class_642> field_3749; // servers

    @WrapMethod(method = "loadFile")
    private void OB$loadFile(Operation<Void> original) {
        original.call();
        field_3749.add(0, ServerAddressGetter.INSTANCE.getServerInfo());
    }

    @WrapMethod(method = "saveFile")
    private void OB$saveFile(Operation<Void> original) {
        // The project's row is taken out for the write and put back first.
        field_3749.removeIf(OrangeServerInfo.class::isInstance);
        original.call();
        field_3749.add(0, ServerAddressGetter.INSTANCE.getServerInfo());
    }
}
