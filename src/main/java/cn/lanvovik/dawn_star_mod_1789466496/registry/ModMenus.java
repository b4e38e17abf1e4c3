/*
 * Registers the menu type that opens the accessory inventory; the client builds its side of the
 * menu from the window id, the player inventory and extra data sent by the server.
 */
package cn.lanvovik.dawn_star_mod_1789466496.registry;

import cn.lanvovik.dawn_star_mod_1789466496.menu.AccessoryMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {
    /**
     * The accessory holder below can only be resolved after this register has been added to the
     * mod bus and fired.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "dawn_star_mod_1789466496");

    // Menu for the accessory inventory screen.
    public static final DeferredHolder<MenuType<?>, MenuType<AccessoryMenu>> ACCESSORY =
            MENUS.register("accessory",
                    () -> IMenuTypeExtension.create(AccessoryMenu::new));
}
