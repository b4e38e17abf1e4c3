/*
 * Produces item tag data: it adds the ascension star to a vanilla tag and defines a mod tag that
 * gathers the vanilla smithing templates. The tag key is public and static, so `ModRecipeProvider`
 * can use it as a recipe ingredient. The constructor forwards the block tag lookup that
 * `ItemTagsProvider` requires.
 */
package cn.lanvovik.dawn_star_mod_1789466496.datagen;

import cn.lanvovik.dawn_star_mod_1789466496.registry.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModItemTagsProvider extends ItemTagsProvider {
    /**
     * Holds every item of the vanilla trim templates tag plus the netherite upgrade template;
     * recipes use it as "any vanilla template".
     */
    public static final TagKey<Item> VANILLA_SMITHING_TEMPLATES = ItemTags.create(
            ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "vanilla_smithing_templates")
    );

    public ModItemTagsProvider(
            PackOutput output,
            CompletableFuture<HolderLookup.Provider> lookupProvider,
            CompletableFuture<TagsProvider.TagLookup<Block>> blockTags,
            ExistingFileHelper existingFileHelper
    ) {
        super(output, lookupProvider, blockTags, "dawn_star_mod_1789466496", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // `withDefaultNamespace` resolves to minecraft:enchantable/durability, the vanilla tag
        // that durability enchantments check, so the star can receive them.
        tag(ItemTags.create(ResourceLocation.withDefaultNamespace("enchantable/durability")))
                .add(ModItems.ASCENSION_DAWN_STAR.get());

        // `addTag` nests the trim tag by reference, so templates that vanilla adds to that tag are
        // included without changes here.
        tag(VANILLA_SMITHING_TEMPLATES)
                .addTag(ItemTags.TRIM_TEMPLATES)
                .add(Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE);
    }
}
