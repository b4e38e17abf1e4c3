/*
 * Registers a flat generated item model for each of the mod's seven items during data generation.
 * Each `basicItem` call writes a model whose texture is the item's registry path under "item/".
 */
package cn.lanvovik.dawn_star_mod_1789466496.datagen;

import cn.lanvovik.dawn_star_mod_1789466496.registry.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModItemModelProvider extends ItemModelProvider {
    /**
     * The mod id given here sets the namespace that the models are written under.
     */
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "dawn_star_mod_1789466496", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // A new item needs its own line here, or it gets no generated model.
        basicItem(ModItems.ASCENSION_DAWN_STAR.get());
        basicItem(ModItems.ETERNAL_DAWN_STAR.get());
        basicItem(ModItems.PRIMORDIAL_DAWN_STAR.get());
        basicItem(ModItems.ETERNAL_DAWN_STAR_FRAGMENT.get());
        basicItem(ModItems.STAR_FORGE_UPGRADE.get());
        basicItem(ModItems.DAWN_FORGE_UPGRADE.get());
        basicItem(ModItems.SMITHING_TEMPLATE_BASE.get());
    }
}
