package cn.lanvovik.dawn_star_mod_1789466496.recipe;

import cn.lanvovik.dawn_star_mod_1789466496.registry.ModRecipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.Level;

/**
 * Smithing "copy" recipe with fixed ingredients: template + base + addition,
 * each matched by its own ingredient -> result is a copy of the base with a
 * fixed count (5 unless the recipe sets {@code result_count}).
 */
public class CopyTemplateSmithingRecipe implements SmithingRecipe {
    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;
    private final int resultCount;

    public CopyTemplateSmithingRecipe(Ingredient template, Ingredient base, Ingredient addition, int resultCount) {
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.resultCount = resultCount;
    }

    @Override
    public boolean matches(SmithingRecipeInput input, Level level) {
        return this.template.test(input.template())
            && this.base.test(input.base())
            && this.addition.test(input.addition());
    }

    @Override
    public ItemStack assemble(SmithingRecipeInput input, HolderLookup.Provider registries) {
        // The result keeps the base's components; only the count comes from the recipe.
        return input.base().copyWithCount(resultCount);
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        // Empty because the actual result is built from the base in assemble.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean isTemplateIngredient(ItemStack stack) {
        return this.template.test(stack);
    }

    @Override
    public boolean isBaseIngredient(ItemStack stack) {
        return this.base.test(stack);
    }

    @Override
    public boolean isAdditionIngredient(ItemStack stack) {
        return this.addition.test(stack);
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.COPY_TEMPLATE_SMITHING.get();
    }

    @Override
    public boolean isIncomplete() {
        // Any of the three ingredients having no items marks the recipe incomplete.
        return this.template.hasNoItems() || this.base.hasNoItems() || this.addition.hasNoItems();
    }

    public static class Serializer implements RecipeSerializer<CopyTemplateSmithingRecipe> {
        public static final MapCodec<CopyTemplateSmithingRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Ingredient.CODEC.fieldOf("template").forGetter(recipe -> recipe.template),
                Ingredient.CODEC.fieldOf("base").forGetter(recipe -> recipe.base),
                Ingredient.CODEC.fieldOf("addition").forGetter(recipe -> recipe.addition),
                Codec.INT.optionalFieldOf("result_count", 5).forGetter(recipe -> recipe.resultCount)
        ).apply(instance, CopyTemplateSmithingRecipe::new));

        public static final StreamCodec<RegistryFriendlyByteBuf, CopyTemplateSmithingRecipe> STREAM_CODEC = StreamCodec.composite(
                Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.template,
                Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.base,
                Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.addition,
                ByteBufCodecs.VAR_INT, recipe -> recipe.resultCount,
                CopyTemplateSmithingRecipe::new
        );

        @Override
        public MapCodec<CopyTemplateSmithingRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, CopyTemplateSmithingRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
