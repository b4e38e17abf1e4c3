/*
 * Checks that magic damage to a server player is reduced when a higher tier star is carried in the
 * inventory or the trinket slot, and left alone otherwise. healthAfter restores full health, deals
 * 8 damage and returns what is left, so with 20 health an unreduced hit leaves 12.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.TrinketData;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** MagicResistanceMixin scales magic damage (the is_magic tag) for server players with a star. */
class MagicResistanceTest {
    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    /** Health left after 8 damage from full health. */
    private static float healthAfter(LivingEntity entity, DamageSource source) {
        // Restoring full health first makes each call independent of the hits before it.
        entity.setHealth(entity.getMaxHealth());
        entity.hurtServer((ServerLevel) entity.level(), source, 8);
        return entity.getHealth();
    }

    @Test
    void primordialHalvesAndEternalTierTakesAQuarterOff() {
        ServerPlayer player = TestGame.player();
        DamageSources sources = player.level().damageSources();
        player.getInventory().setItem(9, new ItemStack(ModItems.PRIMORDIAL_DAWN_STAR));
        // The primordial star halves the hit: 8 becomes 4, and 20 - 4 leaves 16.
        assertEquals(16, healthAfter(player, sources.magic()));
        player.getInventory().setItem(9, ItemStack.EMPTY);
        // A star in the trinket slot also counts, and indirect magic is covered too: 8 minus a
        // quarter is 6, so 14 is left.
        TrinketData.setDawnStar(player, new ItemStack(ModItems.UNBREAKABLE_DAWN_STAR));
        assertEquals(14, healthAfter(player, sources.source(DamageTypes.INDIRECT_MAGIC, null)));
    }

    @Test
    void otherDamageOtherEntitiesAndTheBaseStarAreUnchanged() {
        ServerPlayer player = TestGame.player();
        DamageSources sources = player.level().damageSources();
        // With no star the full 8 applies, leaving 12.
        assertEquals(12, healthAfter(player, sources.magic()));
        player.getInventory().setItem(9, new ItemStack(ModItems.DAWN_STAR));
        // The base star gives no reduction.
        assertEquals(12, healthAfter(player, sources.magic()));
        player.getInventory().setItem(9, new ItemStack(ModItems.PRIMORDIAL_DAWN_STAR));
        // The primordial star is still carried, yet generic damage is not magic, so the full hit
        // applies.
        assertEquals(12, healthAfter(player, sources.generic()));
        // A non-player entity gets no reduction even while the player holds a star.
        assertEquals(12, healthAfter(new Warden(player.level()), sources.magic()));
    }
}
