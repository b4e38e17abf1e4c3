/*
 * Lets XP orbs mend the Dawn Star in the player's trinket slot before the vanilla repair path
 * runs. The HEAD injection on method_35051 reads the server-side star, requires it to be
 * damageable, damaged and enchanted with Mending, and asks class_1890.method_60168 how much
 * durability the XP could restore. It then stores a repaired copy through TrinketSaveData and
 * either consumes all the XP or hands the leftover back to method_35051 through the invoker.
 */
package cn.lanvovik.dawn_star_mod_1788780026.mixin;

import cn.lanvovik.dawn_star_mod_1788780026.trinket.TrinketAccess;
import cn.lanvovik.dawn_star_mod_1788780026.trinket.TrinketSaveData;
import cn.lanvovik.dawn_star_mod_1788780026.trinket.TrinketSlot;

import net.minecraft.class_1303;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mending on the Dawn Star: an equipped star in neither hand nor armor can
 * still be repaired by XP orbs when it carries Mending.
 */
@Mixin(class_1303.class)
public abstract class ExperienceOrbMixin {

    /**
     * Calling this invoker runs method_35051 again, so the injection below also runs on that inner
     * call.
     */
    @Invoker("method_35051")
    protected abstract int dawnTrinket$repairRemaining(class_3222 player, int xp);

    @Inject(method = "method_35051", at = @At("HEAD"), cancellable = true)
    private void dawnTrinket$repairEquippedStar(class_3222 player, int xpValue,
                                                CallbackInfoReturnable<Integer> cir) {
        class_1799 star = TrinketAccess.serverStack(player, TrinketSlot.DAWN_STAR);
        if (star.method_7960() || !star.method_7963() || star.method_7919() <= 0) {
            return;
        }
        boolean mending = false;
        // Stops at the first holder that matches Mending; any other enchantments are ignored.
        for (class_6880<class_1887> holder : star.method_58657().method_57534()) {
            if (holder.method_40225(class_1893.field_9101)) {
                mending = true;
                break;
            }
        }
        if (!mending) {
            return;
        }

        int repaired = class_1890.method_60168(
                player.method_51469(), star, xpValue);
        // A zero result would also divide by zero at the leftover step, so it falls through to
        // vanilla here.
        if (repaired <= 0) {
            return;
        }
        // Clamps to the star's actual damage so the new damage value never goes below zero.
        int amount = Math.min(repaired, star.method_7919());
        if (amount <= 0) {
            return;
        }

        class_1799 mended = star.method_7972();
        mended.method_7974(star.method_7919() - amount);
        TrinketSaveData.get(player.field_13995)
                .setStack(player.method_5667(), TrinketSlot.DAWN_STAR.getIndex(), mended);

        // XP spent is amount * xpValue / repaired, rounded down. Example: xpValue 10, repaired 20,
        // damage 6 gives amount 6, spent 3, leftover 7; with damage 30, amount is 20, spent 10,
        // leftover 0.
        int leftover = xpValue - amount * xpValue / repaired;
        if (leftover > 0) {
            // The star is whole now; pass the leftover XP on to the vanilla
            // repair of other gear.
            cir.setReturnValue(dawnTrinket$repairRemaining(player, leftover));
        } else {
            // Zero tells the caller that no XP is left.
            cir.setReturnValue(0);
        }
    }
}
