/*
 * Shadows the login handler's volatile state field, keeping the volatile modifier, and adds no
 * behaviour.
 */
package org.drararix.orangeauthmod.mixin;

import net.minecraft.class_3248;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_3248.class)
public abstract class DeferVanillaValidationMixin {
    @Shadow public volatile class_3248.class_3249 field_14163; // state
}
