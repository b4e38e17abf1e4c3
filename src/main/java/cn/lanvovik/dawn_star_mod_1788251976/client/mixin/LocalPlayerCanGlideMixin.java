/*
 * Injects at the head of Player.canGlide and returns true for the client's own LocalPlayer
 * whenever the ExampleModClient.trinketElytra stack is an Elytra that the next damage will not
 * break. For any other player, or when a check fails, the callback returns without setting a value
 * and the vanilla method runs unchanged.
 */
package cn.lanvovik.dawn_star_mod_1788251976.client.mixin;

import cn.lanvovik.dawn_star_mod_1788251976.client.ExampleModClient;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets the local player glide with an intact Elytra in the trinket slot.
 */
@Mixin(Player.class)
public abstract class LocalPlayerCanGlideMixin {
    @Inject(method = "canGlide", at = @At("HEAD"), cancellable = true)
    private void dawnStarMod$trinketElytraCanGlide(CallbackInfoReturnable<Boolean> cir) {
        // Player is shared by every player entity, so this cast limits the override to the
        // client-side local player.
        if ((Object) this instanceof LocalPlayer local) {
            // While abilities.flying is set, the vanilla answer stands.
            if (local.getAbilities().flying) {
                return;
            }

            ItemStack trinket = ExampleModClient.trinketElytra;
            if (trinket.isEmpty() || !trinket.is(Items.ELYTRA) || trinket.nextDamageWillBreak()) {
                return;
            }
            cir.setReturnValue(true);
        }
    }
}
