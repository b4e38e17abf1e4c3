/*
 * Mixin accessor on class_437 exposing five of its fields. InventoryScreenTrinketButtonMixin uses
 * it to reach the client and the screen height, and to add its button to the three lists.
 */
package cn.lanvovik.dawn_star_mod_1788780026.client.mixin;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** 画面字段访问，供 {@link InventoryScreenTrinketButtonMixin} 使用。 */
@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public interface ScreenDawnAccessor {

    @Accessor("field_22787")
    class_310 getMinecraft();

    @Accessor("field_22790")
    int getHeight();

    /**
     * Each accessor returns the field's own list object, so adding to it changes that screen
     * directly.
     */
    @Accessor("field_33816")
    List<class_4068> getRenderables();

    @Accessor("field_22786")
    List<class_364> getChildren();

    @Accessor("field_33815")
    List<class_6379> getNarratables();
}
