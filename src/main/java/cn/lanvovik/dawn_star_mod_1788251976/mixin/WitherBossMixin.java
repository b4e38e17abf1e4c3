/*
 * Hooks the end of the Wither's custom death loot, after vanilla has dropped its own items. It
 * reads the killer's Looting level, rolls a single random float against two stacked probability
 * bands, and spawns at most one stack of extra nether stars.
 */
package cn.lanvovik.dawn_star_mod_1788251976.mixin;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds extra Nether Stars to the Wither's death loot:
 * 0-2 extra stars with Looting-scaled chances, after vanilla's own drops.
 */
@Mixin(WitherBoss.class)
public abstract class WitherBossMixin {

    @Inject(method = "dropCustomDeathLoot", at = @At("TAIL"))
    private void dawnStarMod$extraNetherStars(ServerLevel level, DamageSource source,
                                               boolean killedByPlayer, CallbackInfo ci) {
        WitherBoss self = (WitherBoss) (Object) this;

        int looting = 0;
        // Looting stays 0 when there is no source or no living entity behind it, which leaves the
        // base 5% and 15% chances.
        if (source != null && source.getEntity() instanceof LivingEntity killer) {
            Holder<Enchantment> lootingEnchantment = level.registryAccess()
                    .lookupOrThrow(Registries.ENCHANTMENT)
                    .getOrThrow(Enchantments.LOOTING);
            looting = EnchantmentHelper.getEnchantmentLevel(lootingEnchantment, killer);
        }

        // 2 extra stars: 5% (+3%/looting), 1 extra star: 15% (+5%/looting), otherwise none.
        float twoExtraStarsChance = 0.05F + 0.03F * looting;
        float oneExtraStarChance = 0.15F + 0.05F * looting;
        float roll = self.getRandom().nextFloat();
        int extra;
        // One roll covers both outcomes, in bands [0, two), then [two, two+one), then the rest.
        // With Looting 3: two = 0.14, one = 0.30, so roll < 0.14 gives 2, roll < 0.44 gives 1, and
        // anything else gives 0.
        if (roll < twoExtraStarsChance) extra = 2;
        else if (roll < twoExtraStarsChance + oneExtraStarChance) extra = 1;
        else                            extra = 0;

        if (extra > 0) {
            // The extra stars drop as one stack whose count is the rolled number.
            ItemEntity item = self.spawnAtLocation(level, new ItemStack(Items.NETHER_STAR, extra));
            // spawnAtLocation can return null, and then there is no entity whose lifetime could be
            // extended.
            if (item != null) item.setExtendedLifetime();
        }
    }
}
