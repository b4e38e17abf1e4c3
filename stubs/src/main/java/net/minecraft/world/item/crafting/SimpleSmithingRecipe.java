// Stand-in for the game's net.minecraft.world.item.crafting.SimpleSmithingRecipe: only what this mod calls.
package net.minecraft.world.item.crafting;

public abstract class SimpleSmithingRecipe implements SmithingRecipe {
    protected final Recipe.CommonInfo commonInfo;

    protected SimpleSmithingRecipe(Recipe.CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    @Override
    public abstract RecipeSerializer<? extends SimpleSmithingRecipe> getSerializer();

    protected abstract PlacementInfo createPlacementInfo();
}
