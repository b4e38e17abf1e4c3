/*
 * Mixin accessor on class_465 that reads two of its fields, field_2776 as leftPos and field_2787
 * as the hovered slot; the mixins in this package cast a screen instance to this interface to use
 * them.
 */
package cn.lanvovik.dawn_star_mod_1788780026.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * 原版 {@link net.minecraft.class_465} 容器画面的字段访问。
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public interface AbstractContainerScreenDawnAccessor {
    @Accessor("field_2776")
    int getLeftPos();

    @Accessor("field_2787")
    class_1735 getHoveredSlot();
}
