/*
 * Gates Fabric's login query tick behind OrangeAuthLoginGate. On each call, the gate receives the
 * login handler and this addon as packet sender, and the original queryTick runs only once the
 * gate reports ready.
 */
package org.drararix.orangeauthmod.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.fabricmc.fabric.api.networking.v1.LoginPacketSender;
import net.minecraft.class_3248;

import org.drararix.orangeauthmod.OrangeAuthLoginGate;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(targets = "net.fabricmc.fabric.impl.networking.server.ServerLoginNetworkAddon", remap = false)
public class AuthTickMixin {
    @Shadow
    @Final
    private class_3248 handler;

    @WrapMethod(
        method = "queryTick"
    )
    public boolean OB$queryTick(Operation<Boolean> original) {
        var sender = (LoginPacketSender) this;

        boolean orangeauthready = OrangeAuthLoginGate.INSTANCE.tick(handler,sender);

        // While the gate is not ready, the original method is skipped and false is returned for
        // that tick.
        if(orangeauthready){
            return original.call();
        }
        return false;
    }
}
