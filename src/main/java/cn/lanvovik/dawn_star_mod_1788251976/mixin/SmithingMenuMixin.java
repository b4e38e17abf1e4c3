/*
 * Runs after the smithing menu builds its result and works only on the server. It finds the server
 * player whose open container is this menu, then reads the template, base and addition slots. It
 * warns only when the template and addition match and the base holds stored items. The two
 * remembered fields hold the last warned base and the tick it was warned at, so a repeat inside
 * the 40-tick window stays silent.
 */
package cn.lanvovik.dawn_star_mod_1788251976.mixin;

import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;
import cn.lanvovik.dawn_star_mod_1788251976.recipe.DuplicateSmithingRecipe;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Warns the player when a {@code dawn_star_mod_1788251976:dawn_forge_upgrade} template is combined
 * with a {@code dawn_star_mod_1788251976:eternal_dawn_star_fragment} on a base item that still
 * holds stored items (see {@link DuplicateSmithingRecipe#isHoldingStoredItems}).
 *
 * <p>The warning is sent as a system message to the player who has this menu open, and is not
 * repeated for the same base item and count within 40 ticks.
 */
@Mixin(SmithingMenu.class)
public abstract class SmithingMenuMixin {

    /**
     * Client-side menus carry a level that is not a ServerLevel, so the injection returns before
     * touching any slot there.
     */
    @Shadow private Level level;

    @Unique
    private ItemStack dawnStarMod$lastRejectedBase = ItemStack.EMPTY;
    /**
     * The window check also needs a non-empty remembered base, so this starting value never
     * suppresses the first warning.
     */
    @Unique
    private int dawnStarMod$lastRejectTick = -100;

    @Inject(method = "createResult", at = @At("TAIL"))
    private void dawnStarMod$rejectContainerDuplication(CallbackInfo ci) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        ServerPlayer serverPlayer = dawnStarMod$findOwningPlayer(serverLevel);
        if (serverPlayer == null) return;

        SmithingMenu menu = (SmithingMenu) (Object) this;
        ItemStack template = menu.getSlot(0).getItem();
        ItemStack base = menu.getSlot(1).getItem();
        ItemStack addition = menu.getSlot(2).getItem();

        if (!template.is(ModItems.DAWN_FORGE_UPGRADE) || !addition.is(ModItems.ETERNAL_DAWN_STAR_FRAGMENT)) {
            // Clearing the memory means that coming back to the combination warns at once, even
            // within 40 ticks.
            dawnStarMod$lastRejectedBase = ItemStack.EMPTY;
            return;
        }
        if (base.isEmpty()) {
            dawnStarMod$lastRejectedBase = ItemStack.EMPTY;
            return;
        }
        // The memory is left as it is here, so a plain base in between does not reopen the window
        // for the earlier base.
        if (!DuplicateSmithingRecipe.isHoldingStoredItems(base)) return;

        // Example: a base of one item at count 1 is warned at tick 100; at tick 130 the gap is 30
        // < 40, so it stays silent; at tick 140 the gap is 40, so it warns again.
        if (dawnStarMod$recentlyRejected(base, serverPlayer)) return;

        dawnStarMod$lastRejectedBase = base.copy();
        dawnStarMod$lastRejectTick = serverPlayer.tickCount;
        serverPlayer.sendSystemMessage(
                Component.translatable("message.dawn_star_mod_1788251976.duplicate_smithing_reject"));
    }

    @Unique
    private ServerPlayer dawnStarMod$findOwningPlayer(ServerLevel serverLevel) {
        SmithingMenu menu = (SmithingMenu) (Object) this;
        // Returns null when no player in this level has the menu open, and the warning is then
        // skipped.
        for (ServerPlayer p : serverLevel.players()) {
            if (p.containerMenu == menu) return p;
        }
        return null;
    }

    @Unique
    private boolean dawnStarMod$recentlyRejected(ItemStack base, ServerPlayer serverPlayer) {
        // Only item type and count are compared, not components, so a different base of the same
        // item and count inside the window gets no warning.
        return !dawnStarMod$lastRejectedBase.isEmpty()
                && dawnStarMod$lastRejectedBase.getItem() == base.getItem()
                && dawnStarMod$lastRejectedBase.getCount() == base.getCount()
                && serverPlayer.tickCount - dawnStarMod$lastRejectTick < 40;
    }
}
