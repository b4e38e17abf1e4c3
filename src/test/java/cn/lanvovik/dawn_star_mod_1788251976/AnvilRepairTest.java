/*
 * Checks the dawn star's anvil repairs through a real AnvilMenu opened for the test player. anvil
 * fills slots 0 and 1, and each case then reads result slot 2 or takes it with take, which
 * pickup-clicks slot 2 and returns the carried stack. One test covers both repair materials and
 * what is left of them; the other checks that other inputs get the ordinary anvil outcome.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** AnvilMenuMixin repairs a damaged dawn star with a Nether Star or Dragon's Breath. */
class AnvilRepairTest {
    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    private static AnvilMenu anvil(ItemStack input, ItemStack addition) {
        ServerPlayer player = TestGame.player();
        // Opening through the player makes player.containerMenu the anvil, which the cast below
        // relies on.
        player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new AnvilMenu(id, inventory), Component.literal("Repair")));
        AnvilMenu menu = (AnvilMenu) player.containerMenu;
        menu.getSlot(0).set(input);
        menu.getSlot(1).set(addition);
        return menu;
    }

    private static ItemStack damaged(Item item, int damage) {
        ItemStack stack = new ItemStack(item);
        stack.setDamageValue(damage);
        return stack;
    }

    private static ItemStack take(AnvilMenu menu) {
        // A left pickup click on the output puts the result on the cursor, and taking it is what
        // uses up the inputs.
        menu.clicked(2, 0, ClickType.PICKUP, TestGame.player());
        return menu.getCarried();
    }

    @Test
    void netherStarRepairsFullyAndDragonsBreathRepairs200LeavingABottle() {
        // Damage 5000 with three Nether Stars gives a full repair at cost 1 that uses one star and
        // leaves two.
        AnvilMenu menu = anvil(damaged(ModItems.DAWN_STAR, 5000), new ItemStack(Items.NETHER_STAR, 3));
        assertEquals(1, menu.getCost());
        ItemStack repaired = take(menu);
        assertTrue(repaired.is(ModItems.DAWN_STAR));
        assertEquals(0, repaired.getDamageValue());
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        assertEquals(2, menu.getSlot(1).getItem().getCount());

        // Dragon's Breath takes 200 damage off, so 500 becomes 300, and a single breath is
        // replaced by a glass bottle in its slot.
        menu = anvil(damaged(ModItems.DAWN_STAR, 500), new ItemStack(Items.DRAGON_BREATH));
        assertEquals(1, menu.getCost());
        assertEquals(300, take(menu).getDamageValue());
        assertTrue(menu.getSlot(1).getItem().is(Items.GLASS_BOTTLE));
        // Breath left in the addition slot stays; the bottle goes to the inventory.
        TestGame.reset();
        menu = anvil(damaged(ModItems.DAWN_STAR, 500), new ItemStack(Items.DRAGON_BREATH, 3));
        take(menu);
        assertTrue(menu.getSlot(1).getItem().is(Items.DRAGON_BREATH) && menu.getSlot(1).getItem().getCount() == 2);
        assertTrue(TestGame.player().getInventory().getItem(0).is(Items.GLASS_BOTTLE));
        // With only 150 damage, taking 200 off stops at 0 rather than going negative.
        assertEquals(0, anvil(damaged(ModItems.DAWN_STAR, 150), new ItemStack(Items.DRAGON_BREATH)).getSlot(2).getItem().getDamageValue());
    }

    @Test
    void otherCombinationsGetThePlainAnvilResult() {
        // An undamaged star, a wrong material and an item that is not a star each give no result.
        assertTrue(anvil(damaged(ModItems.DAWN_STAR, 0), new ItemStack(Items.NETHER_STAR)).getSlot(2).getItem().isEmpty());
        assertTrue(anvil(damaged(ModItems.DAWN_STAR, 5000), new ItemStack(Items.DIAMOND)).getSlot(2).getItem().isEmpty());
        assertTrue(anvil(damaged(Items.DIAMOND_SWORD, 100), new ItemStack(Items.NETHER_STAR)).getSlot(2).getItem().isEmpty());
        // Two damaged stars are not a repair case, so the anvil's own combining decides the result
        // and its cost.
        AnvilMenu menu = anvil(damaged(ModItems.DAWN_STAR, 15000), damaged(ModItems.DAWN_STAR, 15000));
        assertEquals(2, menu.getCost());
        assertEquals(10000, menu.getSlot(2).getItem().getDamageValue());
    }
}
