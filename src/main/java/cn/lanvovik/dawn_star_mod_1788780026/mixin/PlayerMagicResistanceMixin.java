package cn.lanvovik.dawn_star_mod_1788780026.mixin;

import cn.lanvovik.dawn_star_mod_1788780026.handler.LivingHurtCaller;
import cn.lanvovik.dawn_star_mod_1788780026.handler.TrinketServerHandler;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Dawn Star Charm magic resistance on the server hurt path: damage of three
 * magic damage types taken by a player is scaled by the charm's resistance
 * factor before LivingEntity#actuallyHurt applies it.
 */
@Mixin(class_1309.class)
public abstract class PlayerMagicResistanceMixin {

    /**
     * Replaces the single actuallyHurt call inside hurt, so every source still reaches vanilla
     * processing, only possibly with a smaller amount.
     */
    @Redirect(method = "method_5643",
              at = @At(value = "INVOKE",
                       target = "Lnet/minecraft/class_1309;method_6074(Lnet/minecraft/class_1282;F)V"))
    private void dawnStar$scaleMagicDamage(class_1309 instance, class_1282 source, float damage) {
        float scaledAmount = damage;
        // Only server players with positive damage of one of the three listed damage types are
        // scaled.
        if (instance instanceof class_3222 player && damage > 0.0f
                && (source.method_49708(class_8111.field_42349)
                || source.method_49708(class_8111.field_42329)
                || source.method_49708(class_8111.field_42333))) {
            float factor = TrinketServerHandler.magicResistanceFactor(player);
            // Factors of 1 or more are ignored, so the charm can only reduce magic damage, never
            // raise it.
            if (factor < 1.0f) {
                scaledAmount = damage * factor;
            }
        }
        ((LivingHurtCaller) instance).dawnStar$runVanillaActuallyHurt(source, scaledAmount);
    }
}
