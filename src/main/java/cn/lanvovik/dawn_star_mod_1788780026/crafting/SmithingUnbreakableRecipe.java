/*
 * Defines a smithing recipe from three ingredients, template, base and addition, which the
 * Serializer's CODEC reads from data and STREAM_CODEC sends over the network in that fixed order.
 * matches requires the template and addition ingredients to accept their input stacks and
 * isAcceptableBase to approve the comp_2678 stack. The stored base ingredient is not consulted
 * there; it only supplies the preview stack in method_8110. assemble copies the accepted base
 * stack and writes the field_49630 and field_50076 components onto the copy, and method_8110
 * writes the same pair. method_8116 and method_8115 cast their generic input and delegate to
 * assemble and matches.
 */
package cn.lanvovik.dawn_star_mod_1788780026.crafting;

import cn.lanvovik.dawn_star_mod_1788780026.item.ModItems;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_3902;
import net.minecraft.class_7225;
import net.minecraft.class_8059;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9300;
import net.minecraft.class_9334;
import net.minecraft.class_9695;
import net.minecraft.class_9697;

public class SmithingUnbreakableRecipe implements class_8059 {
    private final class_1856 template;
    private final class_1856 base;
    private final class_1856 addition;

    public SmithingUnbreakableRecipe(class_1856 template, class_1856 base, class_1856 addition) {
        this.template = template;
        this.base = base;
        this.addition = addition;
    }

    /**
     * The checks run left to right and stop at the first failure; level is not used.
     */
    public boolean matches(class_9697 input, class_1937 level) {
        return template.method_8093(input.comp_2677())
                && isAcceptableBase(input.comp_2678())
                && addition.method_8093(input.comp_2679());
    }

    /**
     * Builds the output from a copy of the comp_2678 stack, so the input stack itself is not
     * modified.
     */
    public class_1799 assemble(class_9697 input, class_7225.class_7874 provider) {
        class_1799 result = input.comp_2678().method_7972();
        // 复制基础物品，写入不可破坏组件及附加标记组件
        result.method_57379(class_9334.field_49630, new class_9300(true));
        result.method_57379(class_9334.field_50076, class_3902.field_17274);

        return result;
    }

    /**
     * Rejects, in order, an empty stack, a stack for which method_7963 is false, any stack
     * ModItems.isDawnStar reports, and any stack already carrying field_49630. Because assemble
     * sets field_49630, its own output fails the last check when fed back in, so an item can pass
     * through this recipe only once.
     */
    private static boolean isAcceptableBase(class_1799 stack) {
        if (stack.method_7960() || !stack.method_7963()) {
            return false;
        }
        // 排除本模组的永恒晨星
        if (ModItems.isDawnStar(stack)) {
            return false;
        }
        return !stack.method_57826(class_9334.field_49630);
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 provider) {
        // Falls back to a class_1802.field_8377 stack when the base ingredient lists no stacks, so
        // indexing [0] never meets an empty array.
        class_1799 sample = (base.method_8105().length > 0)
                ? base.method_8105()[0]
                : new class_1799(class_1802.field_8377);

        class_1799 out = sample.method_7972();
        // 同 assemble：展示用成品带有与实际合成结果相同的组件
        out.method_57379(class_9334.field_49630, new class_9300(true));
        out.method_57379(class_9334.field_50076, class_3902.field_17274);
        return out;
    }

    /**
     * These per-slot checks mirror matches, so the base slot uses isAcceptableBase rather than the
     * base ingredient.
     */
    @Override public boolean method_48453(class_1799 stack) { return template.method_8093(stack); }
    @Override public boolean method_48454(class_1799 stack) { return isAcceptableBase(stack); }
    @Override public boolean method_30029(class_1799 stack) { return addition.method_8093(stack); }

    @Override
    public boolean method_31584() { return Stream.of(template, addition).anyMatch(class_1856::method_8103); }

    @Override public class_1865<?> method_8119() { return ModCrafting.SMITHING_UNBREAKABLE; }

    /**
     * The cast throws ClassCastException for any input that is not a class_9697.
     */
    public class_1799 method_8116(class_9695 input, class_7225.class_7874 provider) {
        return assemble((class_9697) input, provider);
    }

    public boolean method_8115(class_9695 input, class_1937 level) {
        return matches((class_9697) input, level);
    }

    public static class Serializer implements class_1865<SmithingUnbreakableRecipe> {
        private static final MapCodec<SmithingUnbreakableRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                class_1856.field_46095.fieldOf("template").forGetter(r -> r.template),
                class_1856.field_46095.fieldOf("base").forGetter(r -> r.base),
                class_1856.field_46095.fieldOf("addition").forGetter(r -> r.addition)
        ).apply(instance, SmithingUnbreakableRecipe::new));

        public static final class_9139<class_9129, SmithingUnbreakableRecipe> STREAM_CODEC = class_9139.method_56437(
                Serializer::toNetwork, Serializer::fromNetwork
        );

        @Override public MapCodec<SmithingUnbreakableRecipe> method_53736() { return CODEC; }
        @Override public class_9139<class_9129, SmithingUnbreakableRecipe> method_56104() { return STREAM_CODEC; }

        /**
         * Reads the three ingredients in the same order toNetwork writes them; changing one order
         * without the other would swap ingredients.
         */
        private static SmithingUnbreakableRecipe fromNetwork(class_9129 buf) {
            class_1856 template = class_1856.field_48355.decode(buf);
            class_1856 base = class_1856.field_48355.decode(buf);
            class_1856 addition = class_1856.field_48355.decode(buf);
            return new SmithingUnbreakableRecipe(template, base, addition);
        }

        private static void toNetwork(class_9129 buf, SmithingUnbreakableRecipe recipe) {
            class_1856.field_48355.encode(buf, recipe.template);
            class_1856.field_48355.encode(buf, recipe.base);
            class_1856.field_48355.encode(buf, recipe.addition);
        }
    }
}
