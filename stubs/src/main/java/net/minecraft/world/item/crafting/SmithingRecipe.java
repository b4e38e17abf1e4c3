// Stand-in for the game's net.minecraft.world.item.crafting.SmithingRecipe: only what this mod calls.
package net.minecraft.world.item.crafting;

public interface SmithingRecipe extends Recipe<SmithingRecipeInput> {
}
