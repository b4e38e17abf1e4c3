// Stand-in for the game's net.minecraft.world.item.crafting.RecipeInput: only what this mod calls.
package net.minecraft.world.item.crafting;

public interface RecipeInput {
}
