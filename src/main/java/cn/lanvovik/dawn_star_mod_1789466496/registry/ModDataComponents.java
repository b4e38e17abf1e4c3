package cn.lanvovik.dawn_star_mod_1789466496.registry;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "dawn_star_mod_1789466496");

    /**
     * Persistent tag marking that the unbreakable smithing upgrade has already been
     * applied to this item, so the upgrade can't be applied again.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> UNBREAKABLE_TAG =
            DATA_COMPONENTS.registerComponentType("unbreakable_tag",
                    builder -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));

    /**
     * Presence alone counts, so a stack holding false is still treated as tagged.
     */
    public static boolean isTagged(ItemStack stack) {
        return stack.has(UNBREAKABLE_TAG.get());
    }
}
