// Stand-in for the game's net.minecraft.world.level.storage.loot.predicates.LootItemCondition: only what this mod calls.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.util.RandomSource;

public interface LootItemCondition {
    boolean test(RandomSource random);

    @FunctionalInterface
    interface Builder {
        LootItemCondition build();
    }
}
