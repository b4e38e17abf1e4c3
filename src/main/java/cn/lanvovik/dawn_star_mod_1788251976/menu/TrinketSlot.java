package cn.lanvovik.dawn_star_mod_1788251976.menu;

import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * A trinket slot that only accepts the matching item for its index:
 * 0 = a flight star, 1 = Totem of Undying, anything else = Elytra.
 * Max stack size is 1.
 */
public class TrinketSlot extends Slot {

    public TrinketSlot(Container container, int slot, int x, int y) {
        super(container, slot, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        if (stack.isEmpty()) return false;
        // The slot index picks the accepted item, so slots 2 and above all take elytra; an empty
        // stack is rejected before the switch.
        return switch (getContainerSlot()) {
            case 0  -> ModItems.isFlightStar(stack);
            case 1  -> stack.is(Items.TOTEM_OF_UNDYING);
            default -> stack.is(Items.ELYTRA);
        };
    }

    @Override
    public int getMaxStackSize() {
        // Limits each trinket slot to a single item regardless of the stack's own limit.
        return 1;
    }
}
