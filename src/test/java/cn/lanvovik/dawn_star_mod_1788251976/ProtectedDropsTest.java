/*
 * Checks that dropped item entities holding a mod item or an unbreakable stack ignore fire and
 * damage and outlast the normal item lifetime, while an ordinary drop despawns. drop spawns each
 * stack as an item entity at a fixed point in the player's level and returns it.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** ItemEntityMixin keeps dropped mod items and unbreakable stacks from burning, breaking or despawning. */
class ProtectedDropsTest {
    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    private static ItemEntity drop(ItemStack stack) {
        ServerLevel level = TestGame.player().level();
        ItemEntity item = new ItemEntity(level, 0, 64, 0, stack);
        level.addFreshEntity(item);
        return item;
    }

    @Test
    void protectedDropsStayWhileAnOrdinaryOneDespawns() {
        ServerLevel level = TestGame.player().level();
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        // The sword counts as protected only because of the UNBREAKABLE component.
        sword.set(DataComponents.UNBREAKABLE, Unit.INSTANCE);
        List<ItemEntity> protectedDrops = List.of(drop(new ItemStack(ModItems.ETERNAL_DAWN_STAR_FRAGMENT)), drop(sword));
        ItemEntity diamond = drop(new ItemStack(Items.DIAMOND));
        for (ItemEntity item : protectedDrops) {
            assertTrue(item.fireImmune());
            // A false result means the 100 damage was refused.
            assertFalse(item.hurtServer(level, level.damageSources().generic(), 100));
        }
        assertFalse(diamond.fireImmune());

        // Running 20 ticks past ItemEntity.LIFETIME leaves the ordinary diamond enough time to
        // reach its despawn age.
        TestGame.tick(ItemEntity.LIFETIME + 20);
        assertTrue(diamond.isRemoved());
        // Reset removed every non-player entity, so the only item entities left must be exactly
        // the two protected drops, in spawn order.
        assertEquals(protectedDrops, level.getEntities().stream().filter(e -> e instanceof ItemEntity).toList());
    }
}
