// Stand-in for the game's net.minecraft.world.level.block.state.BlockState: only what this mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block getBlock) {
}
