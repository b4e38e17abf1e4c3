// Stand-in for the game's net.minecraft.world.item.BlockItem: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem(Block block, Properties properties) {
        super(properties);
        block.setItem(this);
    }
}
