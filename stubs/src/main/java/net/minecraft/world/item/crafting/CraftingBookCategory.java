// Stand-in for the game's net.minecraft.world.item.crafting.CraftingBookCategory: only what this mod calls.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC
}
