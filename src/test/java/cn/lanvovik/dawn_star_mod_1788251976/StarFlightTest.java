/*
 * Checks flight from a carried star: the base star grants mayfly, wears while the player flies and
 * plays sounds and particles, while higher tiers do not wear; the flight toggle and creative mode
 * are respected, and a trinket star that breaks is cleared on both sides. count reads the server
 * level's recorded events and matches kind and subject, so tests can count the sounds and
 * particles produced.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.dawn_star_mod_1788251976.attachment.ModAttachments;
import cn.lanvovik.dawn_star_mod_1788251976.client.ExampleModClient;
import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.TrinketData;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A flight star gives flight, the base star wears while flying, particles go out. */
class StarFlightTest {
    static long count(ServerPlayer player, String kind, Object subject) {
        // The subject is compared by identity, so it must be the same instance passed in, such as
        // a SoundEvents or ParticleTypes constant.
        return player.level().recorded().stream().filter(r -> r.kind().equals(kind) && r.subject() == subject).count();
    }

    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    @Test
    void starGivesFlightAndWearsWhileFlying() {
        ServerPlayer player = TestGame.player();
        player.getInventory().setItem(5, new ItemStack(ModItems.DAWN_STAR));
        // Two ticks let the server grant flight and the client's player receive the ability.
        TestGame.tick(2);
        assertTrue(player.getAbilities().mayfly);
        assertTrue(TestGame.client().player.getAbilities().mayfly);

        player.getAbilities().flying = true;
        TestGame.tick(60);
        // Sixty ticks of flight cost 3 durability, which works out to one point per 20 ticks.
        assertEquals(3, player.getInventory().getItem(5).getDamageValue());
        assertEquals(3, count(player, "sound", SoundEvents.AMETHYST_BLOCK_RESONATE));
        // Twenty END_ROD particles in 60 ticks is one every 3 ticks on average.
        assertEquals(20, count(player, "particle", ParticleTypes.END_ROD));

        player.getInventory().setItem(5, ItemStack.EMPTY);
        TestGame.tick(2);
        // Removing the star takes away both the ability to fly and active flight.
        assertFalse(player.getAbilities().mayfly || player.getAbilities().flying);
        assertFalse(TestGame.client().player.getAbilities().mayfly);
    }

    @Test
    void higherTiersDoNotWearAndTogglesAndCreativeAreRespected() {
        ServerPlayer player = TestGame.player();
        player.getInventory().setItem(9, new ItemStack(ModItems.UNBREAKABLE_DAWN_STAR));
        player.getInventory().setItem(10, new ItemStack(ModItems.PRIMORDIAL_DAWN_STAR));
        // With flight particles off, the higher tiers should record nothing at all while flying,
        // no particles and no wear sound.
        player.setAttached(ModAttachments.FLIGHT_PARTICLES, false);
        TestGame.tick(1);
        player.getAbilities().flying = true;
        TestGame.tick(40);
        assertTrue(player.getAbilities().mayfly && player.getAbilities().flying);
        assertEquals(0, player.level().recorded().size());

        // Turning the flight toggle off removes flight even with both stars still carried.
        player.setAttached(ModAttachments.FLIGHT_ENABLED, false);
        TestGame.tick(1);
        assertFalse(player.getAbilities().mayfly || player.getAbilities().flying);

        player.getInventory().setItem(9, ItemStack.EMPTY);
        player.getInventory().setItem(10, ItemStack.EMPTY);
        player.setGameMode(GameType.CREATIVE);
        TestGame.tick(1);
        // Creative mode keeps mayfly without any star.
        assertTrue(player.getAbilities().mayfly);
    }

    @Test
    void brokenTrinketStarIsSyncedToTheClient() {
        ServerPlayer player = TestGame.player();
        ItemStack star = new ItemStack(ModItems.DAWN_STAR);
        // One point short of breaking, so the next point of wear breaks it.
        star.setDamageValue(star.getMaxDamage() - 1);
        TrinketData.setDawnStar(player, star);
        TestGame.tick(1);
        player.getAbilities().flying = true;
        // Twenty ticks of flight add one point, matching the rate above, so the star breaks.
        TestGame.tick(20);
        assertTrue(TrinketData.getDawnStar(player).isEmpty());
        // The client's mirrored trinket star is emptied as well, and flight goes with it.
        assertTrue(ExampleModClient.trinketDawnStar.isEmpty());
        assertFalse(player.getAbilities().mayfly);
    }
}
