/*
 * Generates the mod's recipes: crafting recipes for the stars, fragments, templates, upgrades and
 * a dragon egg, two smithing transforms that raise the star tier, and three custom smithing
 * recipes. Standard recipes go through vanilla builders, which create their own unlock
 * advancement. The custom ones are written directly with `output.accept`, together with a
 * hand-built unlock advancement. Several ids here are referenced by `ModAdvancementProvider`
 * criteria, so renaming one means changing both files.
 */
package cn.lanvovik.dawn_star_mod_1789466496.datagen;

import cn.lanvovik.dawn_star_mod_1789466496.recipe.CopyItemSmithingRecipe;
import cn.lanvovik.dawn_star_mod_1789466496.recipe.CopyTemplateSmithingRecipe;
import cn.lanvovik.dawn_star_mod_1789466496.recipe.UnbreakableSmithingRecipe;
import cn.lanvovik.dawn_star_mod_1789466496.registry.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRequirements;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SmithingTransformRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class ModRecipeProvider extends RecipeProvider {
    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    @Override
    protected void buildRecipes(RecipeOutput output) {
        // Entry recipe for the ascension star, using each slot letter once. `save(output)` without
        // an id names the recipe after the result item.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ASCENSION_DAWN_STAR.get())
                .pattern("NHN")
                .pattern("DSD")
                .pattern("TER")
                .define('N', Items.NETHERITE_INGOT)
                .define('H', Items.DRAGON_HEAD)
                .define('D', Items.DIAMOND)
                .define('S', Items.NETHER_STAR)
                .define('T', Items.HEART_OF_THE_SEA)
                .define('E', Items.ELYTRA)
                .define('R', Items.DRAGON_BREATH)
                .unlockedBy("has_nether_star", has(Items.NETHER_STAR))
                .save(output);

        // The first template base needs any vanilla template (matched through the tag) plus a
        // dragon egg. It is saved under the item's default id, so other recipes with the same
        // result need explicit ids.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.SMITHING_TEMPLATE_BASE.get())
                .pattern("DTD")
                .pattern("DED")
                .pattern("DDD")
                .define('D', Items.DIAMOND)
                .define('T', ModItemTagsProvider.VANILLA_SMITHING_TEMPLATES)
                .define('E', Items.DRAGON_EGG)
                .unlockedBy("has_dragon_egg", has(Items.DRAGON_EGG))
                .save(output);

        // Duplicates a template base: one base goes in and two come out, so each craft nets one
        // extra base for a lapis block and seven diamonds. The explicit id avoids a clash with the
        // default id of the recipe above.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.SMITHING_TEMPLATE_BASE.get(), 2)
                .pattern("DBD")
                .pattern("DLD")
                .pattern("DDD")
                .define('D', Items.DIAMOND)
                .define('B', ModItems.SMITHING_TEMPLATE_BASE.get())
                .define('L', Items.LAPIS_BLOCK)
                .unlockedBy("has_smithing_template_base", has(ModItems.SMITHING_TEMPLATE_BASE.get()))
                .save(output, ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "smithing_template_base_from_base"));

        // Turns a template base and a dragon egg into the star forge upgrade, which the smithing
        // transform and unbreakable recipes below use.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.STAR_FORGE_UPGRADE.get())
                .pattern("DBD")
                .pattern("NEN")
                .pattern("DOD")
                .define('D', Items.DIAMOND)
                .define('B', ModItems.SMITHING_TEMPLATE_BASE.get())
                .define('N', Items.NETHERITE_INGOT)
                .define('E', Items.DRAGON_EGG)
                .define('O', Items.OBSIDIAN)
                .unlockedBy("has_dragon_egg", has(Items.DRAGON_EGG))
                .save(output);

        // Four fragments around a star forge upgrade produce the dawn forge upgrade, the template
        // for the top tier and for item copying.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.DAWN_FORGE_UPGRADE.get())
                .pattern("DXD")
                .pattern("XSX")
                .pattern("DXD")
                .define('D', Items.DIAMOND_BLOCK)
                .define('X', ModItems.ETERNAL_DAWN_STAR_FRAGMENT.get())
                .define('S', ModItems.STAR_FORGE_UPGRADE.get())
                .unlockedBy("has_star_forge_upgrade", has(ModItems.STAR_FORGE_UPGRADE.get()))
                .save(output);

        // Four fragments form one eternal star. The explicit id keeps it apart from the smithing
        // recipe saved as "eternal_dawn_star", which the advancement `ETERNAL_STAR` criterion
        // points at.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ETERNAL_DAWN_STAR.get())
                .pattern("FF")
                .pattern("FF")
                .define('F', ModItems.ETERNAL_DAWN_STAR_FRAGMENT.get())
                .unlockedBy("has_fragment", has(ModItems.ETERNAL_DAWN_STAR_FRAGMENT.get()))
                .save(output, ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "eternal_dawn_star_from_fragments"));

        // The reverse of the recipe above: one eternal star splits into four fragments, so the
        // pair converts back and forth one to one.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.ETERNAL_DAWN_STAR_FRAGMENT.get(), 4)
                .requires(ModItems.ETERNAL_DAWN_STAR.get())
                .unlockedBy("has_eternal_dawn_star", has(ModItems.ETERNAL_DAWN_STAR.get()))
                .save(output, ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "eternal_dawn_star_fragments"));

        // Makes the dragon egg craftable, and it is saved under the mod namespace as "dragon_egg".
        // Several recipes above consume an egg.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Items.DRAGON_EGG)
                .pattern("SHS")
                .pattern("BEB")
                .pattern("CAC")
                .define('S', Items.SHULKER_SHELL)
                .define('H', Items.DRAGON_HEAD)
                .define('B', Items.DRAGON_BREATH)
                .define('E', Items.EGG)
                .define('C', Items.END_CRYSTAL)
                .define('A', Items.AMETHYST_BLOCK)
                .unlockedBy("has_dragon_head", has(Items.DRAGON_HEAD))
                .save(output, ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "dragon_egg"));

        // Smithing slots in order are template, base and addition: the star forge upgrade and a
        // nether star turn an ascension star into an eternal star.
        SmithingTransformRecipeBuilder.smithing(
                        Ingredient.of(ModItems.STAR_FORGE_UPGRADE.get()),
                        Ingredient.of(ModItems.ASCENSION_DAWN_STAR.get()),
                        Ingredient.of(Items.NETHER_STAR),
                        RecipeCategory.MISC,
                        ModItems.ETERNAL_DAWN_STAR.get()
                )
                .unlocks("has_nether_star", has(Items.NETHER_STAR))
                .save(output, ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "eternal_dawn_star"));

        // The same pattern one tier higher: the dawn forge upgrade and a nether star turn an
        // eternal star into the primordial star.
        SmithingTransformRecipeBuilder.smithing(
                        Ingredient.of(ModItems.DAWN_FORGE_UPGRADE.get()),
                        Ingredient.of(ModItems.ETERNAL_DAWN_STAR.get()),
                        Ingredient.of(Items.NETHER_STAR),
                        RecipeCategory.MISC,
                        ModItems.PRIMORDIAL_DAWN_STAR.get()
                )
                .unlocks("has_nether_star", has(Items.NETHER_STAR))
                .save(output, ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "primordial_dawn_star"));

        // The custom recipes have no builder, so these helpers write them together with their
        // unlock advancements.
        unbreakableSmithing(output);
        copySmithing(output);
    }

    /**
     * Writes the item-copy and template-copy recipes by hand. Each advancement uses the `OR`
     * strategy, so the player unlocks the recipe either by already knowing it or by holding the
     * named item, and the reward grants the recipe itself.
     */
    private void copySmithing(RecipeOutput output) {
        ResourceLocation itemCopyId = ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "item_copy_smithing");

        // Unlocks on holding an eternal star fragment.
        Advancement.Builder itemCopyAdvancement = output.advancement()
                .addCriterion("has_the_recipe", RecipeUnlockedTrigger.unlocked(itemCopyId))
                .rewards(AdvancementRewards.Builder.recipe(itemCopyId))
                .requirements(AdvancementRequirements.Strategy.OR)
                .addCriterion("has_fragment", has(ModItems.ETERNAL_DAWN_STAR_FRAGMENT.get()));

        // The advancement id becomes dawn_star_mod_1789466496:recipes/misc/item_copy_smithing, the
        // same folder layout the vanilla builders use for the MISC category.
        output.accept(
                itemCopyId,
                new CopyItemSmithingRecipe(
                        Ingredient.of(ModItems.DAWN_FORGE_UPGRADE.get()),
                        Ingredient.of(ModItems.ETERNAL_DAWN_STAR_FRAGMENT.get()),
                        2
                ),
                itemCopyAdvancement.build(itemCopyId.withPrefix("recipes/misc/"))
        );

        // Must stay equal to `TEMPLATE_COPY` in `ModAdvancementProvider`, or the "more_templates"
        // criterion never matches.
        ResourceLocation templateCopyId = ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "template_copy_smithing");

        // Unlocks on holding a template base, the item this recipe uses in its first slot.
        Advancement.Builder templateCopyAdvancement = output.advancement()
                .addCriterion("has_the_recipe", RecipeUnlockedTrigger.unlocked(templateCopyId))
                .rewards(AdvancementRewards.Builder.recipe(templateCopyId))
                .requirements(AdvancementRequirements.Strategy.OR)
                .addCriterion("has_smithing_template_base", has(ModItems.SMITHING_TEMPLATE_BASE.get()));

        // The vanilla template tag is the second ingredient here, so any trim template or the
        // netherite upgrade template fits that slot.
        output.accept(
                templateCopyId,
                new CopyTemplateSmithingRecipe(
                        Ingredient.of(ModItems.SMITHING_TEMPLATE_BASE.get()),
                        Ingredient.of(ModItemTagsProvider.VANILLA_SMITHING_TEMPLATES),
                        Ingredient.of(Items.DIAMOND),
                        5
                ),
                templateCopyAdvancement.build(templateCopyId.withPrefix("recipes/misc/"))
        );
    }

    /**
     * Writes the unbreakable smithing recipe with the same unlock scheme. The id must match
     * `UNBREAKABLE` in `ModAdvancementProvider`.
     */
    private void unbreakableSmithing(RecipeOutput output) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "unbreakable_smithing");

        // Unlocks on holding a nether star, which is also the recipe's second ingredient.
        Advancement.Builder advancement = output.advancement()
                .addCriterion("has_the_recipe", RecipeUnlockedTrigger.unlocked(id))
                .rewards(AdvancementRewards.Builder.recipe(id))
                .requirements(AdvancementRequirements.Strategy.OR)
                .addCriterion("has_nether_star", has(Items.NETHER_STAR));

        output.accept(
                id,
                new UnbreakableSmithingRecipe(
                        Ingredient.of(ModItems.STAR_FORGE_UPGRADE.get()),
                        Ingredient.of(Items.NETHER_STAR)
                ),
                advancement.build(id.withPrefix("recipes/misc/"))
        );
    }
}
