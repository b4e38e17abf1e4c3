/*
 * A smithing recipe whose output is a copy of the base stack, components included, with its count
 * replaced by a configured number. A match needs the template and addition to fit their
 * ingredients and the base to be copyable. Copyable means non-empty, not registered under this
 * mod's namespace, and not a container-like stack. Because the output depends on the base, the
 * static result is empty, and the real stack is produced only in assemble. The nested Serializer
 * reads the recipe from data files and from the network using the same three values.
 */
package cn.lanvovik.dawn_star_mod_1789466496.recipe;

import cn.lanvovik.dawn_star_mod_1789466496.registry.ModRecipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ShulkerBoxBlock;

/**
 * Smithing "copy" recipe: template + base + addition -> a copy of the base
 * with a fixed output count.
 * <p>
 * Mod items, bundles, shulker boxes and anything that can contain
 * items/projectiles can never be the base.
 */
public class CopyItemSmithingRecipe implements SmithingRecipe {
    private final Ingredient template;
    private final Ingredient addition;
    /**
     * Output count. Data files that omit result_count get 2.
     */
    private final int resultCount;

    public CopyItemSmithingRecipe(Ingredient template, Ingredient addition, int resultCount) {
        this.template = template;
        this.addition = addition;
        this.resultCount = resultCount;
    }

    /**
     * Compares the item's registry namespace with this mod's id, so every item of this mod is
     * refused as a base.
     */
    private static boolean isModItem(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace().equals("dawn_star_mod_1789466496");
    }

    /** True for any stack that can hold items, bundled contents, or projectiles. */
    public static boolean isContainerItem(ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (stack.getItem() instanceof BundleItem) return true;
        // Block.byItem returns air for items that place no block. This test therefore only catches
        // shulker boxes, of any color.
        if (Block.byItem(stack.getItem()) instanceof ShulkerBoxBlock) return true;
        // Having the component at all counts, even with no contents. The test is about the
        // capacity to hold things, not about what is held.
        return stack.has(DataComponents.CONTAINER)
            || stack.has(DataComponents.BUNDLE_CONTENTS)
            || stack.has(DataComponents.CHARGED_PROJECTILES);
    }

    /** True when the stack actually contains items or charged projectiles (an empty chest does not count). */
    public static boolean containsItems(ItemStack stack) {
        if (stack.isEmpty()) return false;
        // Stacks without the component default to EMPTY, and nonEmptyStream skips empty slots. For
        // example, a chest stack whose slots are all empty yields false here and falls through.
        if (stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY)
            .nonEmptyStream().findAny().isPresent()) return true;
        BundleContents bundle = stack.get(DataComponents.BUNDLE_CONTENTS);
        if (bundle != null && !bundle.isEmpty()) return true;
        return stack.has(DataComponents.CHARGED_PROJECTILES);
    }

    public static boolean isCopyable(ItemStack stack) {
        // Empty is checked first, so the namespace and container checks only ever see real items.
        return !stack.isEmpty() && !isModItem(stack) && !isContainerItem(stack);
    }

    @Override
    public boolean matches(SmithingRecipeInput input, Level level) {
        // The base check runs last. For example, a matching template and addition with a shulker
        // box as the base still fails.
        return template.test(input.template())
            && addition.test(input.addition())
            && isCopyable(input.base());
    }

    @Override
    public ItemStack assemble(SmithingRecipeInput input, HolderLookup.Provider registries) {
        // The count comes only from resultCount, not from the base. A base of 5 diamonds with
        // resultCount 2 yields 2 diamonds carrying the same components.
        return input.base().copyWithCount(resultCount);
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        // Empty because the result depends on the base, which is not known until assemble.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean isTemplateIngredient(ItemStack stack) {
        return this.template.test(stack);
    }

    @Override
    public boolean isBaseIngredient(ItemStack stack) {
        // The base slot is gated by isCopyable rather than by an ingredient, so any copyable stack
        // is accepted there.
        return isCopyable(stack);
    }

    @Override
    public boolean isAdditionIngredient(ItemStack stack) {
        return this.addition.test(stack);
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.COPY_ITEM_SMITHING.get();
    }

    @Override
    public boolean isIncomplete() {
        // Reports incomplete when either ingredient lists no items, for example a tag that
        // resolved to nothing.
        return this.template.hasNoItems() || this.addition.hasNoItems();
    }

    public static class Serializer implements RecipeSerializer<CopyItemSmithingRecipe> {
        /**
         * Data-file fields are template, addition and the optional result_count.
         */
        public static final MapCodec<CopyItemSmithingRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Ingredient.CODEC.fieldOf("template").forGetter(recipe -> recipe.template),
                Ingredient.CODEC.fieldOf("addition").forGetter(recipe -> recipe.addition),
                Codec.INT.optionalFieldOf("result_count", 2).forGetter(recipe -> recipe.resultCount)
        ).apply(instance, CopyItemSmithingRecipe::new));

        /**
         * The network order is template, addition, count. It must match the constructor's
         * parameter order for the method reference to build the recipe.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, CopyItemSmithingRecipe> STREAM_CODEC = StreamCodec.composite(
                Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.template,
                Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.addition,
                ByteBufCodecs.VAR_INT, recipe -> recipe.resultCount,
                CopyItemSmithingRecipe::new
        );

        @Override
        public MapCodec<CopyItemSmithingRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, CopyItemSmithingRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
