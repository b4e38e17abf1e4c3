/*
 * Registers three recipe serializers into class_7923.field_41189 as static fields, each under its
 * own id. The registration happens when the class is initialised.
 */
package cn.lanvovik.dawn_star_mod_1788780026.crafting;

import cn.lanvovik.dawn_star_mod_1788780026.ExampleMod;

import net.minecraft.class_1865;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/**
 * 自定义配方序列化器。
 */
public final class ModCrafting {

    /**
     * Each recipe's method_8119 returns one of these fields, so a serializer and its recipe class
     * are tied through this constant.
     */
    public static final class_1865<SmithingUnbreakableRecipe> SMITHING_UNBREAKABLE = class_2378.method_10230(
            class_7923.field_41189,
            ExampleMod.id("smithing_unbreakable"),
            new SmithingUnbreakableRecipe.Serializer()
    );

    public static final class_1865<SmithingCopyRecipe> SMITHING_COPY = class_2378.method_10230(
            class_7923.field_41189,
            ExampleMod.id("smithing_copy"),
            new SmithingCopyRecipe.Serializer()
    );

    public static final class_1865<SmithingTemplateCopyRecipe> SMITHING_TEMPLATE_COPY = class_2378.method_10230(
            class_7923.field_41189,
            ExampleMod.id("smithing_template_copy"),
            new SmithingTemplateCopyRecipe.Serializer()
    );

    /**
     * Left empty on purpose: calling it forces Java to initialise the class, which runs the three
     * static registrations.
     */
    public static void register() {
    }

    private ModCrafting() {
    }
}
