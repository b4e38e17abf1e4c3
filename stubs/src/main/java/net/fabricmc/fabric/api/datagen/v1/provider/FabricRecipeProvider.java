// Stand-in for Fabric API's FabricRecipeProvider: only what this mod calls.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.resources.Identifier;

/**
 * Writes each recipe to data/<ns>/recipe/<path>.json and its advancement to
 * data/<ns>/advancement/recipes/<category>/<path>.json.
 */
public abstract class FabricRecipeProvider implements DataProvider {
    protected final FabricPackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registriesFuture;

    protected FabricRecipeProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture) {
        this.output = output;
        this.registriesFuture = registriesFuture;
    }

    protected abstract RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output);

    @Override
    public CompletableFuture<?> run() {
        return registriesFuture.thenAccept(registries -> createRecipeProvider(registries, new RecipeOutput() {
            @Override
            public void accept(Identifier id, JsonObject recipe, RecipeCategory category, JsonObject advancement) {
                Path data = output.getOutputFolder().resolve("data").resolve(id.getNamespace());
                write(data.resolve("recipe/" + id.getPath() + ".json"), recipe);
                write(data.resolve("advancement/recipes/" + category.getFolderName() + "/" + id.getPath() + ".json"), advancement);
            }

            @Override
            public String namespace() {
                return output.getModId();
            }
        }).buildRecipes());
    }

    private static void write(Path file, JsonObject json) {
        try {
            Files.createDirectories(file.getParent());
            // Every file is written unconditionally, pretty-printed, with keys in insertion order.
            // The game's providers instead save through a cached output that sorts keys and skips
            // files whose hash is unchanged.
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(json) + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
