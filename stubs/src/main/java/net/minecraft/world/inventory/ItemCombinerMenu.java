// Stand-in for the game's net.minecraft.world.inventory.ItemCombinerMenu: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Input slots 0..n-1, the result slot n, then the player's 36 slots; inputs recompute the result. */
public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final SimpleContainer inputSlots;
    protected final SimpleContainer resultSlots = new SimpleContainer(1);
    protected final Player player;

    protected ItemCombinerMenu(MenuType<?> type, int containerId, Inventory inventory, int inputs) {
        super(type, containerId);
        this.player = inventory.player;
        inputSlots = new SimpleContainer(inputs);
        for (int i = 0; i < inputs; i++) addSlot(new Slot(inputSlots, i, 27 + i * 18, 47));
        addSlot(new Slot(resultSlots, 0, 134, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player taker, ItemStack stack) {
                ItemCombinerMenu.this.onTake(taker, stack);
                slotsChanged(inputSlots);
            }
        });
        // Inventory slots 0-35 are added in order, hotbar first on the top row, whereas the game
        // adds the three main rows first and the hotbar last, below them.
        for (int i = 0; i < 36; i++) addSlot(new Slot(inventory, i, 8 + (i % 9) * 18, 84 + (i / 9) * 18));
        inputSlots.addListener(() -> slotsChanged(inputSlots));
    }

    protected abstract void createResult();

    protected abstract void onTake(Player player, ItemStack stack);

    @Override
    public void slotsChanged(Container container) {
        if (container == inputSlots) createResult();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = getSlot(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack result = stack.copy();
        int inputs = inputSlots.getContainerSize();
        boolean moved = index <= inputs ? moveItemStackTo(stack, inputs + 1, slots.size(), true)
                : moveItemStackTo(stack, 0, inputs, false);
        if (!moved) return ItemStack.EMPTY;
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        if (index == inputs) slot.onTake(player, result);
        return result;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    /** Gives the inputs back to the player. */
    @Override
    public void removed(Player player) {
        super.removed(player);
        for (int i = 0; i < inputSlots.getContainerSize(); i++) {
            ItemStack stack = inputSlots.getItem(i);
            // Leftovers that do not fit are lost, whereas the game places inputs back with
            // placeItemBackInInventory and drops what is left.
            if (!stack.isEmpty()) player.getInventory().add(stack);
        }
    }
}
