/*
 * Generates accessors and invokers on the server login handler. Other code can use them to read or
 * replace its game profile, set its separate profileName field, and run its start and tick
 * verification methods with a chosen profile.
 */
package org.drararix.orangeauthmod.mixin;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_3248;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3248.class)
public interface ServerLoginNetworkHandlerGameProfileAccessor {

    // Access fields on ServerLoginNetworkHandler
    @Accessor("profile")
    GameProfile getProfile();

    @Accessor("profile")
    void setProfile(GameProfile profile);

    @Accessor("profileName")
    void setProfileName(String profileName);

    // Invoke verification methods on ServerLoginNetworkHandler
    @Invoker("startVerify")
    void invokeStartVerify(GameProfile profile);

    @Invoker("tickVerify")
    void invokeTickVerify(GameProfile profile);



}
