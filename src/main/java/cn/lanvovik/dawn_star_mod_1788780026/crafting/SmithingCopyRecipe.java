/*
 * A smithing recipe that copies its base item. The template and addition must match their
 * ingredients, while the base is accepted by CopyRestrictions.isCopyableBase instead of by the
 * stored base ingredient. The result is a copy of the base. Its count is set to 1 and raised to 2
 * when method_7914 reports at least 2. A nested Serializer defines a map codec with three fields
 * and a network codec that writes the same three ingredients in a fixed order.
 */
package cn.lanvovik.dawn_star_mod_1788780026.crafting;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_7225;
import net.minecraft.class_8059;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9695;
import net.minecraft.class_9697;

/**
 * 锻造复制：导向 + 基底 + 添加物，产出基底的副本（可堆叠时为两份）。
 *
 * <p>不可复制：本模组物品与容器类：
 * <ul>
 *   <li>拥有 {@code CONTAINER} 或 {@code BLOCK_ENTITY_DATA} 组件</li>
 *   <li>{@link class_5537}</li>
 *   <li>对应方块为 {@link class_2480}</li>
 * </ul>
 */
public class SmithingCopyRecipe implements class_8059 {
    /**
     * The template, base and addition fields are all set once in the constructor; the base
     * ingredient is used only for the preview result.
     */
    private final class_1856 template;
    private final class_1856 base;
    private final class_1856 addition;

    public SmithingCopyRecipe(class_1856 template, class_1856 base, class_1856 addition) {
        this.template = template;
        this.base = base;
        this.addition = addition;
    }

    /**
     * Each of the three slots must pass, and evaluation stops at the first failure.
     */
    public boolean matches(class_9697 input, class_1937 world) {
        return this.template.method_8093(input.comp_2677())
                && CopyRestrictions.isCopyableBase(input.comp_2678())
                && this.addition.method_8093(input.comp_2679());
    }

    public class_1799 assemble(class_9697 input, class_7225.class_7874 lookup) {
        // The output is a copy, so the base stack in the input is not changed. For example, if
        // method_7914 reports 64 the count becomes 2, and if it reports 1 the count stays 1.
        class_1799 result = input.comp_2678().method_7972();
        result.method_7939(1);
        if (result.method_7914() >= 2) {
            result.method_7939(2);
        }
        return result;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 lookup) {
        // The preview takes the first option of the base ingredient. If the ingredient has no
        // options, it falls back to class_1802.field_8477. The count rule is the same as in
        // assemble.
        class_1799 sample = this.base.method_8105().length > 0
                ? this.base.method_8105()[0]
                : new class_1799(class_1802.field_8477);
        class_1799 out = sample.method_7972();
        out.method_7939(1);
        if (out.method_7914() >= 2) {
            out.method_7939(2);
        }
        return out;
    }

    @Override
    public boolean method_48453(class_1799 stack) {
        return this.template.method_8093(stack);
    }

    @Override
    public boolean method_48454(class_1799 stack) {
        // The base slot uses the same rule as matches, not the stored base ingredient.
        return CopyRestrictions.isCopyableBase(stack);
    }

    @Override
    public boolean method_30029(class_1799 stack) {
        return this.addition.method_8093(stack);
    }

    @Override
    public boolean method_31584() {
        // Only the template and addition are checked; the base ingredient is not part of this
        // test.
        return Stream.of(this.template, this.addition).anyMatch(class_1856::method_8103);
    }

    @Override
    public class_1865<?> method_8119() {
        return ModCrafting.SMITHING_COPY;
    }

    /**
     * The cast throws ClassCastException if the input is not a class_9697; the same holds for
     * method_8115.
     */
    public class_1799 method_8116(class_9695 input, class_7225.class_7874 lookup) {
        return assemble((class_9697) input, lookup);
    }

    public boolean method_8115(class_9695 input, class_1937 world) {
        return matches((class_9697) input, world);
    }

    public static class Serializer implements class_1865<SmithingCopyRecipe> {
        /**
         * All three keys, "template", "base" and "addition", are required when decoding.
         */
        private static final MapCodec<SmithingCopyRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                class_1856.field_46095.fieldOf("template").forGetter(r -> r.template),
                class_1856.field_46095.fieldOf("base").forGetter(r -> r.base),
                class_1856.field_46095.fieldOf("addition").forGetter(r -> r.addition)
        ).apply(instance, SmithingCopyRecipe::new));

        public static final class_9139<class_9129, SmithingCopyRecipe> STREAM_CODEC =
                class_9139.method_56437(Serializer::toNetwork, Serializer::fromNetwork);

        @Override
        public MapCodec<SmithingCopyRecipe> method_53736() {
            return CODEC;
        }

        @Override
        public class_9139<class_9129, SmithingCopyRecipe> method_56104() {
            return STREAM_CODEC;
        }

        /**
         * Fields are decoded in the same order toNetwork writes them; swapping either order would
         * mix up the ingredients.
         */
        private static SmithingCopyRecipe fromNetwork(class_9129 buf) {
            class_1856 template = class_1856.field_48355.decode(buf);
            class_1856 base = class_1856.field_48355.decode(buf);
            class_1856 addition = class_1856.field_48355.decode(buf);
            return new SmithingCopyRecipe(template, base, addition);
        }

        private static void toNetwork(class_9129 buf, SmithingCopyRecipe recipe) {
            class_1856.field_48355.encode(buf, recipe.template);
            class_1856.field_48355.encode(buf, recipe.base);
            class_1856.field_48355.encode(buf, recipe.addition);
        }
    }
}
