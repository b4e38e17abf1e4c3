package cn.lanvovik.dawn_star_mod_1788251976.mixin;

import cn.lanvovik.dawn_star_mod_1788251976.ExampleMod;
import cn.lanvovik.dawn_star_mod_1788251976.handler.TrinketFlightHandler;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Reduces incoming magical damage for server players with a flight star:
 * primordial star reduces magic damage by 50 %, eternal star by 25 %.
 *
 * <p>The reduction is applied to the damage argument at the head of
 * {@code getDamageAfterMagicAbsorb}, so it stacks with vanilla magic mitigation.
 */
@Mixin(LivingEntity.class)
public abstract class MagicResistanceMixin {

    @Unique
    private static final TagKey<DamageType> MAGIC_DAMAGE = TagKey.create(
            Registries.DAMAGE_TYPE, ExampleMod.id("is_magic"));

    @ModifyVariable(method = "getDamageAfterMagicAbsorb", at = @At("HEAD"), argsOnly = true)
    private float dawnStarMod$reduceMagicDamage(float damage, DamageSource source) {
        // Zero or negative damage and non-magic sources pass through unchanged.
        if (damage <= 0 || !source.is(MAGIC_DAMAGE)) {
            return damage;
        }
        if (!((Object) this instanceof ServerPlayer player)) {
            return damage;
        }
        // Primordial is checked first, so a player with both stars gets only the 50% cut; for
        // example, 8 damage becomes 4, not 3.
        if (TrinketFlightHandler.hasPrimordialStar(player)) {
            return damage * 0.5F;
        }
        if (TrinketFlightHandler.hasEternalStar(player)) {
            // Eternal star: 8 damage becomes 6.
            return damage * 0.75F;
        }
        return damage;
    }
}
