/*
 * Checks the trinket totem against lethal damage. One totem in the slot plus a stack of two in
 * inventory slot 7 gives three saved deaths, and the fourth kills. Damage that bypasses
 * invulnerability kills at once and leaves the totem unused.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.dawn_star_mod_1788251976.trinket.TrinketData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A totem in the trinket slot cancels a death, applies its effects and is refilled. */
class TrinketTotemTest {
    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    @Test
    void trinketTotemCancelsDeathAndIsRefilled() {
        ServerPlayer player = TestGame.player();
        TrinketData.setTotem(player, new ItemStack(Items.TOTEM_OF_UNDYING));
        player.getInventory().setItem(7, new ItemStack(Items.TOTEM_OF_UNDYING, 2));
        // Poison is added to show that the save clears existing effects; it is missing from the
        // list asserted below.
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 100));

        player.hurtServer(player.level(), player.level().damageSources().generic(), 100.0F);
        assertEquals(1.0F, player.getHealth());
        // The asserted effects are Regeneration II for 900 ticks, Absorption II for 100 ticks and
        // Fire Resistance for 800 ticks.
        assertEquals("[minecraft:regeneration x 2, 900, minecraft:absorption x 2, 100, minecraft:fire_resistance x 1, 800]",
                player.getActiveEffects().toString());
        // Entity event 35 is the one the game sends to play the totem animation.
        assertEquals(1, StarFlightTest.count(player, "entity_event", (byte) 35));
        assertTrue(TrinketData.getTotem(player).is(Items.TOTEM_OF_UNDYING));
        // One totem of the stack fills the slot; the other stays for the next refill.
        assertEquals(1, TrinketData.getTotem(player).getCount());
        assertEquals(1, player.getInventory().getItem(7).getCount());

        // The second save uses the refilled totem and refills again from the last one in slot 7.
        player.hurtServer(player.level(), player.level().damageSources().generic(), 100.0F);
        assertTrue(player.getInventory().getItem(7).isEmpty());
        // The third save finds nothing to refill with, so the slot ends empty.
        player.hurtServer(player.level(), player.level().damageSources().generic(), 100.0F);
        assertTrue(player.getHealth() == 1.0F && TrinketData.getTotem(player).isEmpty());
        player.hurtServer(player.level(), player.level().damageSources().generic(), 100.0F);
        assertTrue(player.isDeadOrDying());
    }

    @Test
    void damageBypassingInvulnerabilityStillKills() {
        ServerPlayer player = TestGame.player();
        TrinketData.setTotem(player, new ItemStack(Items.TOTEM_OF_UNDYING));
        player.hurtServer(player.level(), player.level().damageSources().fellOutOfWorld(), 100.0F);
        assertTrue(player.isDeadOrDying());
        assertTrue(TrinketData.getTotem(player).is(Items.TOTEM_OF_UNDYING));
    }
}
