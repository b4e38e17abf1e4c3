/*
 * Registers one creative tab that lists the mod's items, with a translated title; its icon and
 * contents read item holders only when the tab is built, after the items themselves exist.
 */
package cn.lanvovik.dawn_star_mod_1789466496.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "dawn_star_mod_1789466496");

    /**
     * withTabsBefore(INGREDIENTS) places this tab after the vanilla ingredients tab, and the icon
     * is a supplier so the item holder is not resolved while the tab is still being registered.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> DAWN_STAR_TAB = CREATIVE_TABS.register("dawn_star",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.dawn_star_mod_1789466496"))
                    .withTabsBefore(CreativeModeTabs.INGREDIENTS)
                    .icon(() -> ModItems.ASCENSION_DAWN_STAR.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Items show in the tab in the order they are accepted: the three stars,
                        // the fragment, then the two upgrades and the template base.
                        output.accept(ModItems.ASCENSION_DAWN_STAR.get());
                        output.accept(ModItems.ETERNAL_DAWN_STAR.get());
                        output.accept(ModItems.PRIMORDIAL_DAWN_STAR.get());
                        output.accept(ModItems.ETERNAL_DAWN_STAR_FRAGMENT.get());
                        output.accept(ModItems.STAR_FORGE_UPGRADE.get());
                        output.accept(ModItems.DAWN_FORGE_UPGRADE.get());
                        output.accept(ModItems.SMITHING_TEMPLATE_BASE.get());
                    })
                    .build());
}
