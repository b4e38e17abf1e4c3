// Stand-in for the game's net.minecraft.world.item.crafting.CraftingInput: only what this mod calls.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/** The stacks of a crafting grid, row by row. */
public final class CraftingInput implements RecipeInput {
    private final List<ItemStack> items;
    private final int ingredientCount;

    private CraftingInput(List<ItemStack> items) {
        this.items = items;
        this.ingredientCount = (int) items.stream().filter(s -> !s.isEmpty()).count();
    }

    /**
     * Unlike the game's, this keeps empty edge rows and columns instead of trimming them.
     */
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        if (items.size() != width * height) throw new IllegalArgumentException("Grid is " + width + "x" + height);
        return new CraftingInput(List.copyOf(items));
    }

    public List<ItemStack> items() {
        return items;
    }

    public int ingredientCount() {
        return ingredientCount;
    }
}
