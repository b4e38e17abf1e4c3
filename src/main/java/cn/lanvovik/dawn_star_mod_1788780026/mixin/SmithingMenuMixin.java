/*
 * Runs when a smithing result is taken on the server. It grants an advancement criterion chosen by
 * the class of the recipe currently held in field_25386. For copy recipes it also gives the player
 * one extra copy of an unstackable result. Because it injects at HEAD, it reads the recipe before
 * the vanilla take logic runs.
 */
package cn.lanvovik.dawn_star_mod_1788780026.mixin;

import cn.lanvovik.dawn_star_mod_1788780026.crafting.SmithingCopyRecipe;
import cn.lanvovik.dawn_star_mod_1788780026.crafting.SmithingTemplateCopyRecipe;
import cn.lanvovik.dawn_star_mod_1788780026.crafting.SmithingUnbreakableRecipe;
import cn.lanvovik.dawn_star_mod_1788780026.handler.ModAdvancements;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_4862;
import net.minecraft.class_8059;
import net.minecraft.class_8786;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Tracks specific mod upgrade crafts for advancements.
 */
@Mixin(class_4862.class)
public abstract class SmithingMenuMixin {
    @Shadow private class_8786<class_8059> field_25386;

    @Inject(method = "method_24923", at = @At("HEAD"))
    private void dawnTrinket$onSmithingCraftTaken(class_1657 player, class_1799 taken, CallbackInfo ci) {
        // Only the server grants advancements and hands out items; the client side returns here.
        if (player.method_37908().field_9236) {
            return;
        }

        class_8786<class_8059> recipeHolder = field_25386;
        // With no recipe selected there is nothing to credit.
        if (recipeHolder == null) {
            return;
        }

        class_8059 recipe = recipeHolder.comp_1933();
        // At most one branch runs. Each recipe class maps to its own advancement id, always with
        // the criterion "used".
        if (recipe instanceof SmithingTemplateCopyRecipe) {
            ModAdvancements.grant((class_3222) player, "more_templates", "used");
        } else if (recipe instanceof SmithingUnbreakableRecipe) {
            ModAdvancements.grant((class_3222) player, "heaven_king_descends", "used");
        } else if (recipe instanceof SmithingCopyRecipe) {
            ModAdvancements.grant((class_3222) player, "power_of_the_stars", "used");
            // Only a non-empty result with a max stack size of 1 gets a spare copy; stackable
            // results get nothing extra.
            if (taken != null && !taken.method_7960()
                    && taken.method_7914() == 1
                    && player instanceof class_3222 serverPlayer) {
                // Copy recipes hand out an extra copy of an unstackable result:
                // into the inventory if there's room, otherwise dropped.
                class_1799 spare = taken.method_7972();
                // When the inventory cannot take the spare, it is dropped next to the player
                // instead of being lost.
                if (!serverPlayer.method_31548().method_7394(spare)) {
                    serverPlayer.method_7328(spare, false);
                }
            }
        }
    }
}
