// Stand-in for the game's net.minecraft.world.level.block.Block: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    private final BlockState defaultState = new BlockState(this);
    private Item item;

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /** The block's item, or air for a block without one. */
    @Override
    public Item asItem() {
        return item == null ? Items.AIR : item;
    }

    public void setItem(Item item) {
        this.item = item;
    }
}
