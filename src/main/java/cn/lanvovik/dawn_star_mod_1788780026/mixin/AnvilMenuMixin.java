package cn.lanvovik.dawn_star_mod_1788780026.mixin;

import cn.lanvovik.dawn_star_mod_1788780026.item.ModItems;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3915;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Anvil repair of the Ascension Dawn Star with a Nether Star or Dragon's Breath,
 * plus a glass bottle refund when Dragon's Breath is spent.
 */
@Mixin(class_1706.class)
public abstract class AnvilMenuMixin {
    /**
     * Shadowed anvil field set to 1 below so only one material item is taken from the second input
     * slot.
     */
    @Shadow private int field_7776;
    @Shadow @Final private class_3915 field_7770;

    /**
     * Set only by a Dragon's Breath repair result; cleared at the start of every result update and
     * when the result is taken, so the bottle refund fires at most once per breath repair.
     */
    @Unique private boolean dawnTrinket$breathRepairArmed;

    /**
     * Replaces the anvil result for a damaged Ascension Dawn Star combined with
     * a Nether Star or Dragon's Breath.
     */
    @Inject(method = "method_24928", at = @At("HEAD"), cancellable = true)
    private void dawnTrinket$repairAscensionStar(CallbackInfo ci) {
        // Reset first so a stale flag from an earlier breath result cannot trigger a refund after
        // the inputs change.
        dawnTrinket$breathRepairArmed = false;

        ItemCombinerMenuAccessor combiner = (ItemCombinerMenuAccessor) this;
        class_1799 left = combiner.getInputSlots().method_5438(0);
        class_1799 material = combiner.getInputSlots().method_5438(1);
        // Returning without cancelling leaves vanilla result logic in charge for every other item
        // or an undamaged star.
        if (left.method_7960() || !left.method_31574(ModItems.ASCENSION_DAWN_STAR)
                || left.method_7919() <= 0) {
            return;
        }

        // A Nether Star repairs fully. Dragon's Breath restores 200 durability
        // and its bottle is given back on take.
        boolean star = material.method_31574(class_1802.field_8137);
        boolean breath = material.method_31574(class_1802.field_8613);
        if (!star && !breath) {
            return;
        }

        class_1799 result = left.method_7972();
        if (star) {
            result.method_7974(0);
        } else {
            // Clamped at zero so light damage is fully repaired, e.g. damage 150 becomes 0 and
            // damage 350 becomes 150.
            result.method_7974(Math.max(0, left.method_7919() - 200));
            dawnTrinket$breathRepairArmed = true;
        }

        // One material item is consumed.
        this.field_7776 = 1;

        // Vanilla-style cost: both prior-work penalties plus one; too expensive
        // at 40 levels outside creative.
        int cost = left.method_57825(class_9334.field_49639, 0)
                + material.method_57825(class_9334.field_49639, 0);
        // Result gets the next prior-work penalty computed from the larger of the two inputs'
        // penalties.
        result.method_57379(class_9334.field_49639,
                class_1706.method_20398(
                        Math.max(left.method_57825(class_9334.field_49639, 0),
                                material.method_57825(class_9334.field_49639, 0))));

        // Summed in long and capped so two huge penalties cannot overflow into a negative cost.
        int totalCost = (int) Math.min((long) cost + 1, Integer.MAX_VALUE);
        this.field_7770.method_17404(totalCost);
        // Creative-mode players bypass the 40-level limit; otherwise an empty result blocks the
        // repair.
        boolean tooExpensive = totalCost >= 40
                && !combiner.getPlayer().method_31549().field_7477;
        combiner.getResultSlots().method_5447(0, tooExpensive ? class_1799.field_8037 : result);
        ((class_1703) (Object) this).method_7623();
        ci.cancel();
    }

    @Inject(method = "method_24923", at = @At("HEAD"))
    private void dawnTrinket$refundBottle(class_1657 player, class_1799 result, CallbackInfo ci) {
        // Runs on every anvil take; only the breath repair path arms the refund.
        if (!dawnTrinket$breathRepairArmed) {
            return;
        }
        dawnTrinket$breathRepairArmed = false;

        // Return the glass bottle: inventory if there's room, otherwise dropped.
        class_1799 bottle = new class_1799(class_1802.field_8469);
        // The drop fallback only runs for a server player, so a full inventory elsewhere loses the
        // bottle.
        if (!player.method_31548().method_7394(bottle) && player instanceof class_3222 serverPlayer) {
            serverPlayer.method_7328(bottle, false);
        }
        player.method_7353(
                class_2561.method_43471("message.dawn_star_mod_1788780026.bottle_refund"), true);
    }
}
