/*
 * Registers AccessoryScreen for the mod's ACCESSORY menu type on the mod bus, client side only.
 * When the server opens that menu, the client builds this screen for it.
 */
package cn.lanvovik.dawn_star_mod_1789466496.client;

import cn.lanvovik.dawn_star_mod_1789466496.menu.AccessoryMenu;
import cn.lanvovik.dawn_star_mod_1789466496.registry.ModMenus;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "dawn_star_mod_1789466496", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientModEvents {

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // The factory passes the menu, the player inventory and the title straight through to the
        // screen's constructor.
        event.register(ModMenus.ACCESSORY.get(),
                (AccessoryMenu menu, Inventory playerInventory, Component title) ->
                        new AccessoryScreen(menu, playerInventory, title));
    }
}
