/*
 * Registers the trinket menu type into class_7923.field_41187 under the id "trinket" when the
 * class initializes. register() has an empty body, so calling it only forces that initialization.
 */
package cn.lanvovik.dawn_star_mod_1788780026.trinket;

import cn.lanvovik.dawn_star_mod_1788780026.ExampleMod;

import net.minecraft.class_2378;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public final class ModTrinketMenuTypes {
    public static final class_3917<TrinketMenu> TRINKET_MENU = class_2378.method_10230(
            class_7923.field_41187,
            ExampleMod.id("trinket"),
            new class_3917<>(TrinketMenu::new, class_7701.field_40182));

    public static void register() {
    }

    private ModTrinketMenuTypes() {
    }
}
