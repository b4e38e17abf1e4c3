// Stand-in for the game's net.minecraft.world.item.crafting.display.ShapelessCraftingRecipeDisplay: only what this mod calls.
package net.minecraft.world.item.crafting.display;

import java.util.List;

public record ShapelessCraftingRecipeDisplay(List<SlotDisplay> ingredients, SlotDisplay result,
        SlotDisplay craftingStation) implements RecipeDisplay {
}
