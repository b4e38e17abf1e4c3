// Stand-in for the game's net.minecraft.data.recipes.RecipeOutput: only what this mod calls.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.resources.Identifier;

/** Takes each generated recipe with the advancement that unlocks it. */
public interface RecipeOutput {
    void accept(Identifier id, JsonObject recipe, RecipeCategory category, JsonObject advancement);

    /** The namespace of recipes saved under a bare name. */
    String namespace();
}
