/*
 * Checks which effects the dawn stars strip each server tick and the infinite Resistance II the
 * primordial star grants. effectsAfterTick gives the player the six listed harmful effects plus
 * Speed for 200 ticks, runs one tick and returns the effect types that remain, so each case reads
 * as a set.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import cn.lanvovik.dawn_star_mod_1788251976.attachment.ModAttachments;
import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.TrinketData;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The stars remove harmful effects by tier; the primordial star keeps infinite Resistance II. */
class EffectImmunityTest {
    /**
     * Poison is included as a harmful effect that the unbreakable star leaves in place.
     */
    private static final List<Holder<MobEffect>> HARMFUL = List.of(MobEffects.BLINDNESS, MobEffects.DARKNESS,
            MobEffects.SLOWNESS, MobEffects.WEAKNESS, MobEffects.HUNGER, MobEffects.POISON);

    private static Set<Holder<MobEffect>> effectsAfterTick(ServerPlayer player) {
        HARMFUL.forEach(e -> player.addEffect(new MobEffectInstance(e, 200)));
        player.addEffect(new MobEffectInstance(MobEffects.SPEED, 200));
        TestGame.tick(1);
        return player.getActiveEffects().stream().map(MobEffectInstance::getEffect).collect(Collectors.toSet());
    }

    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    @Test
    void starsRemoveHarmfulEffectsByTierAndPrimordialGivesResistance() {
        ServerPlayer player = TestGame.player();
        player.getInventory().setItem(3, new ItemStack(ModItems.UNBREAKABLE_DAWN_STAR));
        // The unbreakable star in the inventory removes the five other listed effects but not
        // Poison, and Speed, a beneficial effect, stays.
        assertEquals(Set.of(MobEffects.POISON, MobEffects.SPEED), effectsAfterTick(player));

        player.removeAllEffects();
        TrinketData.setDawnStar(player, new ItemStack(ModItems.PRIMORDIAL_DAWN_STAR));
        // The primordial star in the trinket slot also removes Poison and adds Resistance.
        assertEquals(Set.of(MobEffects.SPEED, MobEffects.RESISTANCE), effectsAfterTick(player));
        MobEffectInstance resistance = player.getEffect(MobEffects.RESISTANCE);
        // Amplifier 1 is level II.
        assertEquals(1, resistance.getAmplifier());
        assertEquals(MobEffectInstance.INFINITE_DURATION, resistance.getDuration());

        TrinketData.setDawnStar(player, ItemStack.EMPTY);
        TestGame.tick(1);
        // Taking the star out removes the infinite Resistance on the next tick.
        assertNull(player.getEffect(MobEffects.RESISTANCE));
    }

    @Test
    void togglesOffLeaveEffectsAndPotionResistanceStays() {
        ServerPlayer player = TestGame.player();
        player.getInventory().setItem(0, new ItemStack(ModItems.DAWN_STAR));
        // The basic dawn star removes nothing, so all six harmful effects and Speed remain.
        assertEquals(7, effectsAfterTick(player).size());

        player.getInventory().setItem(0, new ItemStack(ModItems.PRIMORDIAL_DAWN_STAR));
        player.setAttached(ModAttachments.NEGATIVE_EFFECT_IMMUNITY, false);
        player.setAttached(ModAttachments.RESISTANCE_ENABLED, false);
        // With both toggles off, the primordial star neither removes effects nor adds Resistance.
        assertEquals(7, effectsAfterTick(player).size());

        player.setAttached(ModAttachments.RESISTANCE_ENABLED, true);
        TestGame.tick(1);
        player.setAttached(ModAttachments.RESISTANCE_ENABLED, false);
        TestGame.tick(1);
        // Turning resistance off after a tick with it on takes the granted effect away.
        assertNull(player.getEffect(MobEffects.RESISTANCE));

        player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 600, 0));
        TestGame.tick(1);
        // Resistance from another source is left alone: after one tick, 600 has counted down to
        // 599.
        assertEquals(599, player.getEffect(MobEffects.RESISTANCE).getDuration());
    }
}
