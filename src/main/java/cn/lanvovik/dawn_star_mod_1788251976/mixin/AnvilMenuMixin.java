package cn.lanvovik.dawn_star_mod_1788251976.mixin;

import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * In-anvil dawn star repairing.
 *
 * <p>A damaged dawn star in the left slot is fully repaired by a nether star, or repaired by
 * 200 durability by dragon breath (a glass bottle is put back in the addition slot when the
 * result is taken, or given to the player while dragon breath is left there). Both cost one item
 * and one level. Any other combination is left to vanilla.
 */
@Mixin(AnvilMenu.class)
public abstract class AnvilMenuMixin {

    @Shadow private int repairItemCountCost;
    @Shadow private DataSlot cost;

    /** Set when the current result is a dragon-breath repair; checked by the onTake
     * injection to know whether to refund a glass bottle. */
    private boolean dawnStarMod$dragonBreathRepair;

    @Inject(method = "createResult", at = @At("HEAD"), cancellable = true)
    private void dawnStarMod$dawnStarRepair(CallbackInfo ci) {
        AnvilMenu menu = (AnvilMenu) (Object) this;
        ItemStack input = menu.getSlot(0).getItem();
        ItemStack addition = menu.getSlot(1).getItem();
        // Cleared on every recompute so a stale flag from an earlier dragon-breath result cannot
        // refund a bottle for a different take.
        dawnStarMod$dragonBreathRepair = false;

        // Only a damaged dawn star qualifies; an undamaged one or any other item returns early and
        // vanilla computes the result.
        if (input.isEmpty() || !input.is(ModItems.DAWN_STAR) || !input.isDamageableItem()
                || input.getDamageValue() <= 0) {
            return; // not a damaged dawn star — vanilla anvil behaviour
        }

        if (addition.is(Items.NETHER_STAR)) {
            // Fully repair and consume 1 nether star.
            ItemStack result = input.copy();
            result.setDamageValue(0);
            menu.getSlot(2).set(result);
            // Tells vanilla onTake to consume exactly one addition item rather than its own repair
            // count.
            repairItemCountCost = 1;
            cost.set(1);
            menu.broadcastChanges();
            ci.cancel(); // replacing vanilla recipe
        } else if (addition.is(Items.DRAGON_BREATH)) {
            // Repair 200 durability and consume 1 dragon breath (a glass bottle is returned in onTake).
            ItemStack result = input.copy();
            // Clamped at zero; for example, damage 150 becomes 0, not -50.
            result.setDamageValue(Math.max(0, result.getDamageValue() - 200));
            menu.getSlot(2).set(result);
            repairItemCountCost = 1;
            cost.set(1);
            dawnStarMod$dragonBreathRepair = true;
            menu.broadcastChanges();
            ci.cancel(); // replacing vanilla recipe
        }
        // else: some other addition — fall through to vanilla behaviour.
    }

    @Inject(method = "onTake", at = @At("TAIL"))
    private void dawnStarMod$returnGlassBottle(Player player, ItemStack taken, CallbackInfo ci) {
        AnvilMenu menu = (AnvilMenu) (Object) this;
        // Runs after vanilla consumed the dragon breath: the bottle fills slot 1 only once it is
        // empty, so the breath left there is kept.
        if (dawnStarMod$dragonBreathRepair) {
            ItemStack bottle = new ItemStack(Items.GLASS_BOTTLE);
            if (menu.getSlot(1).getItem().isEmpty()) menu.getSlot(1).set(bottle);
            else player.getInventory().placeItemBackInInventory(bottle);
            dawnStarMod$dragonBreathRepair = false;
        }
    }
}
