package cn.lanvovik.dawn_star_mod_1789466496.recipe;

import cn.lanvovik.dawn_star_mod_1789466496.registry.ModDataComponents;
import cn.lanvovik.dawn_star_mod_1789466496.registry.ModItems;
import cn.lanvovik.dawn_star_mod_1789466496.registry.ModRecipes;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Unbreakable;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.Level;

/**
 * Smithing upgrade: template + addition applied to a damageable base that is not already
 * unbreakable, not already tagged and not a Dawn Star accessory -> same item, made
 * unbreakable and tagged.
 */
public class UnbreakableSmithingRecipe implements SmithingRecipe {

    private final Ingredient template;
    private final Ingredient addition;

    public UnbreakableSmithingRecipe(Ingredient template, Ingredient addition) {
        this.template = template;
        this.addition = addition;
    }

    /**
     * Shared by matches() and isBaseIngredient() so the slot filter and the recipe check stay
     * identical. Items with the vanilla unbreakable component or this mod's tag are refused, so a
     * stack can be upgraded only once.
     */
    private static boolean isEligibleBase(ItemStack stack) {
        return !stack.isEmpty()
                && stack.isDamageableItem()
                && !stack.has(DataComponents.UNBREAKABLE)
                && !ModDataComponents.isTagged(stack)
                && !ModItems.isDawnStar(stack.getItem());
    }

    @Override
    public boolean matches(SmithingRecipeInput input, Level level) {
        return template.test(input.template())
                && addition.test(input.addition())
                && isEligibleBase(input.base());
    }

    @Override
    public ItemStack assemble(SmithingRecipeInput input, HolderLookup.Provider registries) {
        // Copying the base keeps its damage, enchantments and other components; only the two
        // components below are added.
        ItemStack result = input.base().copy();
        // Sets the vanilla component that stops durability loss, with tooltip shown (true).
        result.set(DataComponents.UNBREAKABLE, new Unbreakable(true));
        // The mod's own marker, checked by isEligibleBase() so the recipe refuses a stack it has
        // already upgraded.
        result.set(ModDataComponents.UNBREAKABLE_TAG.get(), true);
        return result;
    }

    // Display result only; the real output is built in assemble().
    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        // The recipe has no fixed output item, so the upgrade item stands in for recipe display.
        return new ItemStack(ModItems.STAR_FORGE_UPGRADE.get());
    }

    @Override
    public boolean isTemplateIngredient(ItemStack stack) {
        return template.test(stack);
    }

    @Override
    public boolean isBaseIngredient(ItemStack stack) {
        return isEligibleBase(stack);
    }

    @Override
    public boolean isAdditionIngredient(ItemStack stack) {
        return addition.test(stack);
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.UNBREAKABLE_SMITHING.get();
    }

    @Override
    public boolean isIncomplete() {
        // An ingredient that resolves to no items (for example an empty tag) marks the recipe
        // incomplete.
        return template.hasNoItems() || addition.hasNoItems();
    }

    public static class Serializer implements RecipeSerializer<UnbreakableSmithingRecipe> {
        /**
         * JSON form needs only "template" and "addition"; the base has no ingredient field because
         * eligibility is computed in code.
         */
        public static final MapCodec<UnbreakableSmithingRecipe> CODEC = RecordCodecBuilder.mapCodec(instance ->
                instance.group(
                        Ingredient.CODEC.fieldOf("template").forGetter(r -> r.template),
                        Ingredient.CODEC.fieldOf("addition").forGetter(r -> r.addition)
                ).apply(instance, UnbreakableSmithingRecipe::new)
        );

        public static final StreamCodec<RegistryFriendlyByteBuf, UnbreakableSmithingRecipe> STREAM_CODEC = StreamCodec.of(
                Serializer::toNetwork, Serializer::fromNetwork
        );

        @Override
        public MapCodec<UnbreakableSmithingRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, UnbreakableSmithingRecipe> streamCodec() {
            return STREAM_CODEC;
        }

        /**
         * Reads fields in the same order toNetwork() writes them: template, then addition.
         * Changing one order without the other corrupts sync.
         */
        private static UnbreakableSmithingRecipe fromNetwork(RegistryFriendlyByteBuf buffer) {
            Ingredient template = Ingredient.CONTENTS_STREAM_CODEC.decode(buffer);
            Ingredient addition = Ingredient.CONTENTS_STREAM_CODEC.decode(buffer);
            return new UnbreakableSmithingRecipe(template, addition);
        }

        private static void toNetwork(RegistryFriendlyByteBuf buffer, UnbreakableSmithingRecipe recipe) {
            Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.template);
            Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.addition);
        }
    }
}
