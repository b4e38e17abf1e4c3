/*
 * Checks an elytra in the trinket slot: it lets the player start gliding, wears on both sides, is
 * swapped for a sturdier inventory elytra when nearly broken, and is drawn in place of the cape;
 * without it, or with an elytra worn on the chest, vanilla behavior applies. frame renders a
 * client frame and names each submission, a model part or an equipment texture path, so a frame
 * can be compared as a list of strings. elytra builds an elytra with the given durability left.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.dawn_star_mod_1788251976.client.ExampleModClient;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.TrinketData;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The trinket elytra glides on both sides, wears, is swapped near breaking and is drawn. */
class TrinketElytraTest {
    private static List<String> frame() {
        // Any submission other than these two kinds would fail the cast.
        return TestGame.client().render().stream().map(s -> s instanceof SubmitNodeCollector.ModelSubmit m ? m.part()
                : ((SubmitNodeCollector.EquipmentSubmit) s).texture().toString()).toList();
    }

    private static ItemStack elytra(int left) {
        ItemStack stack = new ItemStack(Items.ELYTRA);
        // For example, elytra(1) is one point from breaking.
        stack.setDamageValue(stack.getMaxDamage() - left);
        return stack;
    }

    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    @Test
    void trinketElytraGlidesWearsAndIsDrawnWithoutCape() {
        ServerPlayer player = TestGame.player();
        TrinketData.setElytra(player, new ItemStack(Items.ELYTRA));
        // Gliding can only start off the ground.
        player.setOnGround(false);
        assertTrue(player.startFallFlying());
        TestGame.tick(20);
        assertTrue(player.isFallFlying());
        // Twenty ticks of gliding cost one point, and the client's mirrored elytra shows the same
        // damage.
        assertEquals(1, TrinketData.getElytra(player).getDamageValue());
        assertEquals(1, ExampleModClient.trinketElytra.getDamageValue());
        assertTrue(TestGame.client().player.canGlide());
        // The body is drawn with elytra wings and no cape.
        assertEquals(List.of("body", "minecraft:textures/entity/equipment/wings/elytra.png"), frame());

        TrinketData.setElytra(player, elytra(1));
        player.getInventory().setItem(4, elytra(1));
        // The trinket elytra and slot 4 each have 1 point left, while slot 5 has 50.
        player.getInventory().setItem(5, elytra(50));
        TestGame.tick(1);
        assertEquals(50, TrinketData.getElytra(player).getMaxDamage() - TrinketData.getElytra(player).getDamageValue());
        // After one tick the trinket holds the 50-point elytra and slot 5 holds the nearly broken
        // one.
        assertEquals(1, player.getInventory().getItem(5).getMaxDamage() - player.getInventory().getItem(5).getDamageValue());
    }

    @Test
    void groundOrWornGliderLeaveItToTheGame() {
        ServerPlayer player = TestGame.player();
        assertFalse(TestGame.client().player.canGlide());
        // With no trinket elytra the client cannot glide and the cape is drawn.
        assertEquals(List.of("body", "cape"), frame());

        TrinketData.setElytra(player, new ItemStack(Items.ELYTRA));
        assertFalse(player.startFallFlying());
        player.setOnGround(false);
        player.startFallFlying();
        // Landing again ends the glide within a tick.
        player.setOnGround(true);
        TestGame.tick(1);
        assertFalse(player.isFallFlying());

        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.ELYTRA));
        player.setOnGround(false);
        assertTrue(player.startFallFlying());
        TestGame.tick(20);
        assertTrue(player.isFallFlying());
        assertEquals(1, player.getItemBySlot(EquipmentSlot.CHEST).getDamageValue());
        // With a chest elytra, the wear falls on the chest piece and the trinket elytra is
        // untouched.
        assertEquals(0, TrinketData.getElytra(player).getDamageValue());
    }
}
