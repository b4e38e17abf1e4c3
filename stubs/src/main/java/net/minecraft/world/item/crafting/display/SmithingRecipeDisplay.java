// Stand-in for the game's net.minecraft.world.item.crafting.display.SmithingRecipeDisplay: only what this mod calls.
package net.minecraft.world.item.crafting.display;

public record SmithingRecipeDisplay(SlotDisplay template, SlotDisplay base, SlotDisplay addition, SlotDisplay result,
        SlotDisplay craftingStation) implements RecipeDisplay {
}
