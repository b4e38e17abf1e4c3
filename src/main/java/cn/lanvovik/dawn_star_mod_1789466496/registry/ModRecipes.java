/*
 * Registers three smithing recipe serializers by id; a recipe that names one of these ids is
 * decoded by the matching serializer, each created through its constructor reference when the
 * register fires.
 */
package cn.lanvovik.dawn_star_mod_1789466496.registry;

import cn.lanvovik.dawn_star_mod_1789466496.recipe.CopyItemSmithingRecipe;
import cn.lanvovik.dawn_star_mod_1789466496.recipe.CopyTemplateSmithingRecipe;
import cn.lanvovik.dawn_star_mod_1789466496.recipe.UnbreakableSmithingRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {
    /**
     * Recipe files refer to these serializers by this namespace plus the id given in each
     * registration below.
     */
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "dawn_star_mod_1789466496");

    /**
     * The holder yields the serializer only after registration, through get(); the two
     * registrations that follow work the same way under their own ids.
     */
    public static final DeferredHolder<RecipeSerializer<?>, UnbreakableSmithingRecipe.Serializer> UNBREAKABLE_SMITHING =
            RECIPE_SERIALIZERS.register("unbreakable_smithing", UnbreakableSmithingRecipe.Serializer::new);

    public static final DeferredHolder<RecipeSerializer<?>, CopyItemSmithingRecipe.Serializer> COPY_ITEM_SMITHING =
            RECIPE_SERIALIZERS.register("copy_item_smithing", CopyItemSmithingRecipe.Serializer::new);

    public static final DeferredHolder<RecipeSerializer<?>, CopyTemplateSmithingRecipe.Serializer> COPY_TEMPLATE_SMITHING =
            RECIPE_SERIALIZERS.register("copy_template_smithing", CopyTemplateSmithingRecipe.Serializer::new);
}
