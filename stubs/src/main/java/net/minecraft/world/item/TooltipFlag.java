// Stand-in for the game's net.minecraft.world.item.TooltipFlag: only what this mod calls.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() { };
}
