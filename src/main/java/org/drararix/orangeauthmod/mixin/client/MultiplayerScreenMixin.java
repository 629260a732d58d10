/*
 * Wraps the multiplayer screen's button refresh. After vanilla sets the button states, two
 * shadowed buttons are switched off whenever the selected server list row is an OrangeServerEntry.
 */
package org.drararix.orangeauthmod.mixin.client;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4185;
import net.minecraft.class_4267;
import net.minecraft.class_500;

import org.drararix.orangeauthmod.client.OrangeServerEntry;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Environment(EnvType.CLIENT)
@Mixin(class_500.class)
public class MultiplayerScreenMixin {

    @Shadow
    protected class_4267 field_3043; // the server list widget
    @Shadow
    private class_4185 field_3041;
    @Shadow
    private class_4185 field_3047;

    // Hook the refresh method (equivalent to updateButtonActivationStates)
    @WrapMethod(method = "updateButtonActivationStates")
    private void OB$updateButtonActivationStates(Operation<Void> original) {
        // Let vanilla run first
        original.call();

        // Now check the selected widget entry
        Object selected = field_3043.method_25334();          // current selection
        // The wrapped call has already run, so this overrides whatever vanilla set. A null or
        // vanilla selection fails the instanceof check and leaves vanilla's states as they are.
        if (selected instanceof OrangeServerEntry) {
            this.field_3041.field_22763 = false;
            this.field_3047.field_22763 = false;
        }
    }
}
