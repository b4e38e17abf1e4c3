/*
 * Registers the mod's own creative inventory tab in a static initializer. The tab registers when
 * this class is first initialized, and register() exists so that a call to it forces that
 * initialization. The icon and contents are given as lambdas, so the ModItems fields they name are
 * read only when the game builds the tab, not when this class loads.
 */
package cn.lanvovik.dawn_star_mod_1788251976.item;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public final class ModCreativeTabs {

    /**
     * The key pairs the creative tab registry with the mod namespace and the path dawn_star_tab.
     * The builder's output is registered under this same key.
     */
    public static final ResourceKey<CreativeModeTab> DAWN_STAR_TAB_KEY =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                    Identifier.fromNamespaceAndPath("dawn_star_mod_1788251976", "dawn_star_tab"));

    public static final CreativeModeTab DAWN_STAR_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            DAWN_STAR_TAB_KEY,
            FabricCreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.DAWN_STAR))
                    .title(Component.translatable("itemGroup.dawn_star_mod_1788251976.dawn_star_tab"))
                    .displayItems((params, output) -> {
                        // The order of these calls is the order in which items appear in the tab.
                        // All seven mod items are listed, including the ones that also go into
                        // vanilla tabs.
                        output.accept(ModItems.DAWN_STAR);
                        output.accept(ModItems.UNBREAKABLE_DAWN_STAR);
                        output.accept(ModItems.PRIMORDIAL_DAWN_STAR);
                        output.accept(ModItems.STAR_FORGE_UPGRADE);
                        output.accept(ModItems.DAWN_FORGE_UPGRADE);
                        output.accept(ModItems.FORGE_UPGRADE_TEMPLATE);
                        output.accept(ModItems.ETERNAL_DAWN_STAR_FRAGMENT);
                    })
                    .build());

    private ModCreativeTabs() {
    }

    /**
     * The body is empty on purpose: calling a static method runs the class's static initializer if
     * it has not run yet, which registers the tab above.
     */
    public static void register() {
    }
}
