/*
 * Generates the mod's crafting recipes during data generation. Fabric calls the two-argument
 * createRecipeProvider with a registry lookup and a recipe output. The anonymous RecipeProvider it
 * returns writes four shaped recipes in buildRecipes: the Dawn Star, the star forge upgrade, and
 * two recipes for forge upgrade templates. Each recipe unlocks in the recipe book once the player
 * holds its trigger item.
 */
package cn.lanvovik.dawn_star_mod_1788251976.datagen;

import cn.lanvovik.dawn_star_mod_1788251976.ExampleMod;
import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricRecipeProvider;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;

public class ModRecipeProvider extends FabricRecipeProvider {
	public ModRecipeProvider(FabricPackOutput output,
			CompletableFuture<HolderLookup.Provider> registriesFuture) {
		super(output, registriesFuture);
	}

	protected RecipeProvider createRecipeProvider(HolderLookup.Provider registries, BootstrapContext<Recipe<?>> recipes,
			BootstrapContext<Advancement> advancements) {
		return null;
	}

	@Override
	public String getName() {
		// The name joins a fixed prefix with the mod id from the pack output, and it identifies
		// this provider in the data generation output.
		return "Recipes for " + output.getModId();
	}

	@Override
	protected RecipeProvider createRecipeProvider(HolderLookup.Provider registries,
			RecipeOutput output) {
		// Return an instance that overrides the internal buildRecipes() method
		return new RecipeProvider(registries, output) {
			@Override
			public void buildRecipes() {
				// Each letter used in a pattern needs a matching define. In this grid N and X each
				// fill two cells, and the other five letters fill one cell each. The recipe is
				// saved without a name, so its id comes from the result item.
				shaped(RecipeCategory.MISC, ModItems.DAWN_STAR)
						.pattern("NDN")
						.pattern("XSX")
						.pattern("HEB")
						.define('N', Items.NETHERITE_INGOT)
						.define('D', Items.DRAGON_HEAD)
						.define('X', Items.DIAMOND_BLOCK)
						.define('S', Items.NETHER_STAR)
						.define('H', Items.HEART_OF_THE_SEA)
						.define('E', Items.ELYTRA)
						.define('B', Items.DRAGON_BREATH)
						.unlockedBy("has_nether_star", has(Items.NETHER_STAR))
						.save(output);

				shaped(RecipeCategory.MISC, ModItems.STAR_FORGE_UPGRADE)
						.pattern("DXD")
						.pattern("NEN")
						.pattern("DOD")
						.define('D', Items.DIAMOND)
						.define('X', ModItems.FORGE_UPGRADE_TEMPLATE)
						.define('O', Items.OBSIDIAN)
						.define('N', Items.NETHERITE_INGOT)
						.define('E', Items.DRAGON_EGG)
						.unlockedBy("has_dragon_egg", has(Items.DRAGON_EGG))
						.save(output);
				// This tag sits in the mod's own namespace, and any item in it can fill B below.
				// The tag's data decides which items qualify, not this code.
				TagKey<Item> forgeTemplateTag = TagKey.create(Registries.ITEM,
						ExampleMod.id("forge_template_base"));

				// Both template recipes produce the same item, so each one is saved under an
				// explicit name. With the default id taken from the result, the two would collide.
				// The count of 2 means one craft gives two templates.
				shaped(RecipeCategory.MISC, ModItems.FORGE_UPGRADE_TEMPLATE, 2)
						.pattern("DBD")
						.pattern("DED")
						.pattern("DDD")
						.define('D', Items.DIAMOND)
						.define('B', forgeTemplateTag)
						.define('E', Items.DRAGON_EGG)
						.unlockedBy("has_dragon_egg", has(Items.DRAGON_EGG))
						.save(output, "forge_upgrade_base");

				// This recipe uses one template, eight diamonds and a lapis block and returns two
				// templates, so each craft adds one template: 1 in, 2 out.
				shaped(RecipeCategory.MISC, ModItems.FORGE_UPGRADE_TEMPLATE, 2)
						.pattern("DBD")
						.pattern("DLD")
						.pattern("DDD")
						.define('D', Items.DIAMOND)
						.define('B', ModItems.FORGE_UPGRADE_TEMPLATE)
						.define('L', Items.LAPIS_BLOCK)
						.unlockedBy("has_forge_upgrade_template", has(ModItems.FORGE_UPGRADE_TEMPLATE))
						.save(output, "forge_upgrade_base_lapis");
			}
		};
	}
}
