// Stand-in for the game's net.minecraft.world.level.storage.loot.providers.number.ConstantValue: only what this mod calls.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public record ConstantValue(float value) implements NumberProvider {
    public static ConstantValue exactly(float value) {
        return new ConstantValue(value);
    }

    @Override
    public int getInt(RandomSource random) {
        return Math.round(value);
    }
}
