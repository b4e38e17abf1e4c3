// Stand-in for the game's net.minecraft.core.BlockPos: only what this mod calls.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
}
