// Stand-in for the game's net.minecraft.world.item.component.TooltipDisplay: only what this mod calls.
package net.minecraft.world.item.component;

/**
 * Holds only the hide flag, while the game's record also lists hidden components.
 */
public record TooltipDisplay(boolean hideTooltip) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false);
}
