package cn.lanvovik.dawn_star_mod_1788251976.menu;

import cn.lanvovik.dawn_star_mod_1788251976.ExampleMod;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;

/**
 * Registers Dawn Star Mod Fabric menu types.
 */
public final class ModMenus {

    /**
     * Registration runs in the static initializer, so it happens exactly once, the first time this
     * class is touched; the factory and codec must match the data the server writes when opening.
     */
    public static final MenuType<TrinketMenu> TRINKET = Registry.register(
            BuiltInRegistries.MENU,
            ExampleMod.id("trinket"),
            new ExtendedMenuType<>(
                    (containerId, inventory, data) -> new TrinketMenu(containerId, inventory, data),
                    TrinketOpeningData.CODEC));

    /** Calling this forces the class to load, which registers {@link #TRINKET}. */
    public static void register() {}

    private ModMenus() {}
}
