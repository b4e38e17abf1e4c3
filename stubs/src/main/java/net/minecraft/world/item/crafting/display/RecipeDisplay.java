// Stand-in for the game's net.minecraft.world.item.crafting.display.RecipeDisplay: only what this mod calls.
package net.minecraft.world.item.crafting.display;

public interface RecipeDisplay {
}
