// Stand-in for the game's net.minecraft.world.entity.player.Inventory: only what this mod calls.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** The 36 main slots; slots 0-8 are the hotbar. */
public class Inventory implements Container {
    private final ItemStack[] items = new ItemStack[36];
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    /** Merges into matching stacks first, then fills empty slots; false if something is left over. */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
                ItemStack here = items[i];
                if (pass == 0 && !here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) {
                    int moved = Math.min(stack.getCount(), here.getMaxStackSize() - here.getCount());
                    here.grow(moved);
                    stack.shrink(moved);
                } else if (pass == 1 && here.isEmpty()) {
                    items[i] = stack.split(stack.getMaxStackSize());
                }
            }
        }
        return stack.isEmpty();
    }
}
