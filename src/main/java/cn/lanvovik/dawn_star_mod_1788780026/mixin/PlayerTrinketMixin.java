/*
 * Lets the elytra trinket slot stand in for the chest slot while the player's chest armor slot is
 * empty. Both injections choose the stack the same way: on the client only for the local player,
 * through clientStack; on the server only for a class_3222, through serverStack. In every other
 * case the vanilla method runs unchanged. method_6118 reports the trinket elytra as the chest
 * item, and method_23668 starts gliding from it.
 */
package cn.lanvovik.dawn_star_mod_1788780026.mixin;

import cn.lanvovik.dawn_star_mod_1788780026.trinket.TrinketAccess;
import cn.lanvovik.dawn_star_mod_1788780026.trinket.TrinketSlot;

import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1770;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes the Dawn Star Charm elytra slot act as a chest-slot elytra when no
 * chest armor is worn, both for the equipped chest item and glide startup.
 */
@Mixin(class_1657.class)
public abstract class PlayerTrinketMixin {

    @Inject(method = "method_6118", at = @At("HEAD"), cancellable = true)
    private void dawnTrinket$elytraFromTrinketSlot(class_1304 slot, CallbackInfoReturnable<class_1799> cir) {
        // Queries for any other equipment slot are left to vanilla.
        if (slot != class_1304.field_6174) {
            return;
        }

        class_1657 self = (class_1657) (Object) this;
        if (!self.method_31548().field_7548.get(2).method_7960()) {
            return; // Real chestplate takes priority.
        }

        class_1799 elytra;
        if (self.method_37908().method_8608()) {
            // clientStack takes only a slot index and no player, so the client can answer only for
            // its own player.
            if (!TrinketAccess.isLocalClientPlayer(self.method_5667())) {
                return;
            }
            elytra = TrinketAccess.clientStack(TrinketSlot.ELYTRA.getIndex());
        } else {
            if (!(self instanceof class_3222 serverPlayer)) {
                return;
            }
            elytra = TrinketAccess.serverStack(serverPlayer, TrinketSlot.ELYTRA);
        }

        if (elytra.method_31574(class_1802.field_8833)) {
            // Callers receive the method_7972 result, not the stack held in the trinket slot.
            cir.setReturnValue(elytra.method_7972());
        }
    }

    @Inject(method = "method_23668", at = @At("HEAD"), cancellable = true)
    private void dawnTrinket$startGlideFromTrinketSlot(CallbackInfoReturnable<Boolean> cir) {
        class_1657 self = (class_1657) (Object) this;
        class_1799 elytra;
        if (self.method_37908().method_8608()) {
            if (!TrinketAccess.isLocalClientPlayer(self.method_5667())) {
                return;
            }
            // Chooses the stack exactly as method_6118 does above, so both paths agree on which
            // elytra is used.
            elytra = TrinketAccess.clientStack(TrinketSlot.ELYTRA.getIndex());
        } else {
            if (!(self instanceof class_3222 serverPlayer)) {
                return;
            }
            elytra = TrinketAccess.serverStack(serverPlayer, TrinketSlot.ELYTRA);
        }
        // All seven checks must pass; if any fails, the original method runs and decides on its
        // own.
        if (self.method_31548().field_7548.get(2).method_7960()
                && elytra.method_31574(class_1802.field_8833)
                && class_1770.method_7804(elytra)
                && !self.method_24828()
                && !self.method_6128()
                && !self.method_5799()
                && !self.method_6059(class_1294.field_5902)) {
            // Starts the glide before returning true, because cancelling skips the vanilla body
            // that would otherwise do it.
            self.method_23669();
            cir.setReturnValue(true);
        }
    }
}
