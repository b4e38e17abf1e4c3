// Stand-in for the game's net.minecraft.world.SimpleContainer: only what this mod calls.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;
    private Runnable listener = () -> { };

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    /** Called on every change, as the game's container listeners are. */
    public void addListener(Runnable listener) {
        // Replaces any earlier listener; the game keeps them all.
        this.listener = listener;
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
        setChanged();
    }

    @Override
    public void setChanged() {
        listener.run();
    }
}
