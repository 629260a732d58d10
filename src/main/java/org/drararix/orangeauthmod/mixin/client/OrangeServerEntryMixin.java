package org.drararix.orangeauthmod.mixin.client;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4267;
import net.minecraft.class_500;
import net.minecraft.class_642;

import org.drararix.orangeauthmod.client.OrangeServerEntry;
import org.drararix.orangeauthmod.client.OrangeServerInfo;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Mixin for vanilla ServerEntry that prevents reordering/showing the up/down arrow
 * icons for:
 *   - our custom entries (OrangeServerEntry), or
 *   - vanilla entries adjacent to ones that wrap OrangeServerInfo.
 *
 * This keeps the list order stable for entries that aren't meant to be moved.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_4267.class_4270.class) // ServerEntry in MultiplayerServerListWidget
public class OrangeServerEntryMixin {

    /**
     * The owning screen; method_2529() on it maps a list index to its class_642, which every index
     * lookup below relies on.
     */
    @Shadow @Final private class_500 field_19118;

    /**
     * Override swapEntries to:
     *   - disallow swapping when either swapped entry holds an OrangeServerInfo,
     *   - disallow swapping when *this* entry is a custom (OrangeServerEntry).
     */
    @WrapMethod(method = "swapEntries")
    public void OB$swapEntries(int firstIndex, int secondIndex, Operation<Void> original) {
        class_4267.class_4270 self = (class_4267.class_4270) (Object) this;

        // Both rows are read before any check, so an OrangeServerInfo on either side blocks the
        // swap in both directions.
        class_642 info1 = field_19118.method_2529().method_2982(firstIndex);
        class_642 info2 = field_19118.method_2529().method_2982(secondIndex);

        // If either side is ours, skip reordering entirely.
        if (info1 instanceof OrangeServerInfo || info2 instanceof OrangeServerInfo) {
            // Returning without calling the original leaves the list exactly as it was, with none
            // of vanilla's swap work done.
            return;
        }

        // If this entry itself is ours, forbid swaps.
        if (self instanceof OrangeServerEntry) {
            return;
        }

        // Otherwise, perform the vanilla swap.
        original.call(firstIndex, secondIndex);
    }

    /**
     * Conditionally suppress drawing of vanilla reordering buttons (up/down arrows)
     * for our restricted rows. We cancel drawGuiTexture only when the sprite is one of
     * the MOVE_UP/DOWN textures and the current index qualifies as restricted.
     *
     * Signature target: DrawContext:drawGuiTexture(Function<Identifier,RenderLayer>, Identifier, int, int, int, int)
     * We capture the current row index (local arg) and decide precisely:
     *   - If it's "MOVE_UP" and the ABOVE row is OrangeServerInfo -> cancel
     *   - If it's "MOVE_DOWN" and the BELOW row is OrangeServerInfo -> cancel
     *   - Also, if *this* entry is OrangeServerEntry -> always cancel arrows
     */
    @WrapWithCondition(
            method = "render",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/DrawContext;drawGuiTexture(Ljava/util/function/Function;Lnet/minecraft/util/Identifier;IIII)V")
    )
    public boolean shouldRenderArrows(
            class_332 instance,
            Function<class_2960, class_1921> renderLayers,
            class_2960 sprite,
            int x,
            int y,
            int width,
            int height,
            @Local(argsOnly = true, ordinal = 0) int index) {

        // index is render's first int parameter and is used as this row's position in the screen's
        // list.
        class_4267.class_4270 self = (class_4267.class_4270) (Object) this;

        // MOVE_UP / MOVE_UP_HIGHLIGHTED
        if (sprite.equals(class_4267.field_45530) || sprite.equals(class_4267.field_45513)) {
            // Returning early here keeps index - 1 from ever reaching -1.
            if (index == 0) return true;                           // top row can always show up-arrow
            class_642 infoAbove = field_19118.method_2529().method_2982(index - 1);
            if (infoAbove instanceof OrangeServerInfo) return false; // hide if above is ours
        }

        // MOVE_DOWN / MOVE_DOWN_HIGHLIGHTED
        if (sprite.equals(class_4267.field_45514) || sprite.equals(class_4267.field_45515)) {
            // The last index is count - 1: with 5 servers, index 4 returns here, so index + 1
            // never reaches 5.
            if (index == field_19118.method_2529().method_2984() - 1) return true; // bottom row can always show down
            class_642 infoBelow = field_19118.method_2529().method_2982(index + 1);
            if (infoBelow instanceof OrangeServerInfo) return false; // hide if below is ours
        }

        // Finally, if *this* entry is ours, hide arrows for it regardless.
        if (self instanceof OrangeServerEntry) {
            // All four arrow sprites are hidden for custom rows; any other sprite falls through
            // and still draws.
            if (sprite.equals(class_4267.field_45530)) return false;
            if (sprite.equals(class_4267.field_45513)) return false;
            if (sprite.equals(class_4267.field_45514)) return false;
            if (sprite.equals(class_4267.field_45515)) return false;
        }

        // The condition wraps every drawGuiTexture call in render, so every texture that isn't an
        // arrow must keep drawing.
        return true;
    }

    /**
     * Control whether connecting is allowed for this entry.
     * - For our custom entries: require OrangeServerInfo#getAddressLoaded()
     * - For all others: delegate to vanilla logic (wrapped operation)
     */
    @WrapMethod(method = "canConnect")
    public boolean OB$canConnect(Operation<Boolean> original) {
        // Only OrangeServerEntry rows leave vanilla's connect check; every other entry gets
        // exactly the original result.
        class_4267.class_4270 self = (class_4267.class_4270) (Object) this;

        // Vanilla entries: use vanilla logic
        if (!(self instanceof OrangeServerEntry)) {
            return original.call();
        }

        // Our entry: require the custom boolean on OrangeServerInfo
        OrangeServerInfo serverInfo = (OrangeServerInfo) self.method_20133();
        // Entries of this type are built from an OrangeServerInfo in the list widget mixin, which
        // the cast above relies on. The row can't connect until the address is loaded, and
        // vanilla's own check is not consulted for it.
        return serverInfo.getAddressLoaded();
    }
}
