// Stand-in for the game's net.minecraft.world.level.storage.loot.entries.LootItem: only what this mod calls.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record LootItem(ItemLike item) implements LootPoolEntryContainer {
    public static LootPoolEntryContainer.Builder lootTableItem(ItemLike item) {
        return () -> new LootItem(item);
    }

    @Override
    public ItemStack createItemStack() {
        return new ItemStack(item);
    }
}
