// Stand-in for the game's net.minecraft.server.Bootstrap: fills the registries with the vanilla
// content the stand-in has, before any mod registers its own.
package net.minecraft.server;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Bootstrap {
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        for (Class<?> registering : new Class<?>[] {DataComponents.class, Blocks.class, Items.class, BlockEntityType.class,
                MobEffects.class, Potions.class, MenuType.class, CreativeModeTabs.class}) {
            try {
                Class.forName(registering.getName(), true, registering.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // The game loads damage types and enchantments from data packs with each world; this stub
        // fills them once here.
        DamageTypes.bootstrap();
        Enchantments.bootstrap();
    }

    private Bootstrap() {
    }
}
