// Stand-in for the game's net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer: only what this mod calls.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.ItemStack;

public interface LootPoolEntryContainer {
    ItemStack createItemStack();

    @FunctionalInterface
    interface Builder {
        LootPoolEntryContainer build();
    }
}
