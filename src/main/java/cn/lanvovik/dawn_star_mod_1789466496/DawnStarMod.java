/*
 * Entry class the mod loader builds for this mod id. Its constructor hands each of the mod's
 * content registries to the mod event bus so their entries are registered during loading.
 */
package cn.lanvovik.dawn_star_mod_1789466496;

import cn.lanvovik.dawn_star_mod_1789466496.registry.ModAttachments;
import cn.lanvovik.dawn_star_mod_1789466496.registry.ModCreativeTabs;
import cn.lanvovik.dawn_star_mod_1789466496.registry.ModDataComponents;
import cn.lanvovik.dawn_star_mod_1789466496.registry.ModItems;
import cn.lanvovik.dawn_star_mod_1789466496.registry.ModMenus;
import cn.lanvovik.dawn_star_mod_1789466496.registry.ModPotions;
import cn.lanvovik.dawn_star_mod_1789466496.registry.ModRecipes;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod("dawn_star_mod_1789466496")
public class DawnStarMod {
    /**
     * Holds the same string as the annotation above, so code can use the constant without
     * repeating the literal.
     */
    public static final String MODID = "dawn_star_mod_1789466496";

    /**
     * The loader supplies both arguments. Only the mod event bus is used, once for each of the
     * seven registries.
     */
    public DawnStarMod(IEventBus modEventBus, ModContainer modContainer) {
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTabs.CREATIVE_TABS.register(modEventBus);
        ModAttachments.ATTACHMENTS.register(modEventBus);
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
        ModPotions.POTIONS.register(modEventBus);
        ModRecipes.RECIPE_SERIALIZERS.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
    }
}
