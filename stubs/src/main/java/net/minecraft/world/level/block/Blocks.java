// Stand-in for the game's net.minecraft.world.level.block.Blocks: only the blocks this mod's jobs need.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Blocks {
    public static final Block CHEST = Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace("chest"), new Block());

    private Blocks() {
    }
}
