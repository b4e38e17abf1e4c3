// Stand-in for the game's net.minecraft.world.item.crafting.RecipeManager: loads the recipes of every
// data/<ns>/recipe/*.json on the class path through their serializer's MapCodec.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ClasspathResources;
import net.minecraft.world.level.Level;

/**
 * Recipes of a type whose serializer is not registered (the game's own crafting types, which the
 * stand-in does not rebuild) are listed in {@link #skipped()} rather than loaded.
 */
public class RecipeManager {
    private final Map<Identifier, RecipeHolder<?>> recipes = new LinkedHashMap<>();
    private final List<Identifier> skipped = new ArrayList<>();

    public void load() {
        recipes.clear();
        skipped.clear();
        for (Map.Entry<Identifier, JsonElement> file : ClasspathResources.listJson("data", "recipe").entrySet()) {
            Identifier type = Identifier.parse(file.getValue().getAsJsonObject().get("type").getAsString());
            RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(type);
            if (serializer == null) {
                skipped.add(file.getKey());
                continue;
            }
            try {
                Recipe<?> recipe = serializer.codec().decode(file.getValue().getAsJsonObject());
                recipes.put(file.getKey(), new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, file.getKey()), recipe));
            } catch (RuntimeException e) {
                // One bad file stops the whole load here, while the game logs it and loads the
                // rest.
                throw new IllegalStateException("Bad recipe " + file.getKey() + ": " + e.getMessage(), e);
            }
        }
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return recipes.values();
    }

    public List<Identifier> skipped() {
        return skipped;
    }

    public Optional<SmithingRecipe> getSmithingRecipeFor(SmithingRecipeInput input, Level level) {
        return recipes.values().stream().map(RecipeHolder::value).filter(r -> r instanceof SmithingRecipe)
                .map(r -> (SmithingRecipe) r).filter(r -> r.matches(input, level)).findFirst();
    }

    public Optional<CraftingRecipe> getCraftingRecipeFor(CraftingInput input, Level level) {
        return recipes.values().stream().map(RecipeHolder::value).filter(r -> r instanceof CraftingRecipe)
                .map(r -> (CraftingRecipe) r).filter(r -> r.matches(input, level)).findFirst();
    }
}
