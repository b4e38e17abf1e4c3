/*
 * Runs after the arrow's post-hit effect step. It reads the potion contents of the arrow's pickup
 * stack. If they name a potion that ModPotions reports as infinite, it re-adds every effect of
 * that potion to the struck entity with infinite duration. Each effect keeps its amplifier and its
 * ambient and visible flags, and the arrow's effect source is credited. Arrows with no potion
 * contents, no named potion, or a non-infinite potion return early and are left unchanged.
 */
package cn.lanvovik.dawn_star_mod_1789466496.mixin;

import cn.lanvovik.dawn_star_mod_1789466496.registry.ModPotions;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Arrows carrying an <b>infinite</b> potion re-apply its effects to any
 * living target they hit with the vanilla {@code -1} duration ("infinite").
 * Other potions keep vanilla behavior.
 */
@Mixin(Arrow.class)
public abstract class ArrowMixin {
    /**
     * TAIL places this after the body's own effect handling. remap = false matches the method name
     * exactly as written.
     */
    @Inject(method = "doPostHurtEffects", at = @At("TAIL"), remap = false)
    private void dawnstar$applyInfinitePotionEffects(LivingEntity living, CallbackInfo callback) {
        // The mixin class is not declared as an Arrow, so the cast goes through Object. At runtime
        // this is the Arrow instance.
        Arrow self = (Arrow) (Object) this;
        ItemStack arrowStack = self.getPickupItemStackOrigin();
        PotionContents contents = arrowStack.get(DataComponents.POTION_CONTENTS);
        // potion() is an Optional. Contents made only of custom effects, with no named potion,
        // stop here.
        if (contents == null || contents.potion().isEmpty()) return;
        if (!ModPotions.isInfinitePotion(contents.potion().get())) return;

        Entity source = self.getEffectSource();
        for (MobEffectInstance effect : contents.getAllEffects()) {
            living.addEffect(new MobEffectInstance(effect.getEffect(), MobEffectInstance.INFINITE_DURATION, effect.getAmplifier(),
                effect.isAmbient(), effect.isVisible()), source);
        }
    }
}
