// Stand-in for the game's net.minecraft.world.item.crafting.CraftingRecipe: only what this mod calls.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    /** Where the recipe book files the recipe. */
    record CraftingBookInfo(CraftingBookCategory category, String group) {
    }
}
