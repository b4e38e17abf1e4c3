// Stand-in for the game's net.minecraft.world.item.crafting.NormalCraftingRecipe: only what this mod calls.
package net.minecraft.world.item.crafting;

public abstract class NormalCraftingRecipe implements CraftingRecipe {
    protected final Recipe.CommonInfo commonInfo;
    protected final CraftingRecipe.CraftingBookInfo bookInfo;

    protected NormalCraftingRecipe(Recipe.CommonInfo commonInfo, CraftingRecipe.CraftingBookInfo bookInfo) {
        this.commonInfo = commonInfo;
        this.bookInfo = bookInfo;
    }

    @Override
    public abstract RecipeSerializer<? extends NormalCraftingRecipe> getSerializer();

    protected abstract PlacementInfo createPlacementInfo();
}
