/*
 * Mixin accessor exposing the private input container, result container and player of class_4861;
 * AnvilMenuMixin casts the anvil menu to it to read inputs and set the result.
 */
package cn.lanvovik.dawn_star_mod_1788780026.mixin;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1731;
import net.minecraft.class_4861;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Accessors for the slots and player of item combiner menus. */
@Mixin(class_4861.class)
public interface ItemCombinerMenuAccessor {
    @Accessor("field_22480")
    class_1263 getInputSlots();

    @Accessor("field_22479")
    class_1731 getResultSlots();

    @Accessor("field_22482")
    class_1657 getPlayer();
}
