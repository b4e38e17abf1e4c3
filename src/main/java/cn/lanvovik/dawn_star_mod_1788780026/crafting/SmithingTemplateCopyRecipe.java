/*
 * A smithing recipe that turns any base whose item is a class_8052 into five copies of it, as long
 * as the template and addition match their ingredients. As in SmithingCopyRecipe, the stored base
 * ingredient is used only for the preview and not for matching. The nested Serializer has the same
 * three-field map codec and the same ordered network codec.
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
import net.minecraft.class_8052;
import net.minecraft.class_8059;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9695;
import net.minecraft.class_9697;

/**
 * 锻造复制锻造模板：基底为锻造模板物品（{@link class_8052}）时产出五份。
 */
public class SmithingTemplateCopyRecipe implements class_8059 {
    /**
     * Set once in the constructor; the base ingredient serves only method_8110's preview.
     */
    private final class_1856 template;
    private final class_1856 base;
    private final class_1856 addition;

    public SmithingTemplateCopyRecipe(class_1856 template, class_1856 base, class_1856 addition) {
        this.template = template;
        this.base = base;
        this.addition = addition;
    }

    /**
     * Each check must pass, and evaluation stops at the first failure; the base check ignores the
     * stored base ingredient.
     */
    public boolean matches(class_9697 input, class_1937 world) {
        return this.template.method_8093(input.comp_2677())
                && isVanillaTemplate(input.comp_2678())
                && this.addition.method_8093(input.comp_2679());
    }

    /**
     * An empty stack is rejected before its item type is read.
     */
    private static boolean isVanillaTemplate(class_1799 stack) {
        return !stack.method_7960() && stack.method_7909() instanceof class_8052;
    }

    public class_1799 assemble(class_9697 input, class_7225.class_7874 lookup) {
        // The count is always 5, whatever the input count or method_7914. For example, a base of 1
        // yields 5, and a base of 3 also yields 5.
        class_1799 result = input.comp_2678().method_7972();
        result.method_7939(5);
        return result;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 lookup) {
        // The preview uses the first option of the base ingredient. If it has none, it uses
        // class_1802.field_41946, which is also set to 5.
        class_1799 sample = this.base.method_8105().length > 0
                ? this.base.method_8105()[0]
                : new class_1799(class_1802.field_41946);
        class_1799 out = sample.method_7972();
        out.method_7939(5);
        return out;
    }

    @Override
    public boolean method_48453(class_1799 stack) {
        return this.template.method_8093(stack);
    }

    @Override
    public boolean method_48454(class_1799 stack) {
        // The base slot accepts the same stacks that matches does.
        return isVanillaTemplate(stack);
    }

    @Override
    public boolean method_30029(class_1799 stack) {
        return this.addition.method_8093(stack);
    }

    @Override
    public boolean method_31584() {
        // Only the template and addition are checked; the base is not part of this test.
        return Stream.of(this.template, this.addition).anyMatch(class_1856::method_8103);
    }

    @Override
    public class_1865<?> method_8119() {
        return ModCrafting.SMITHING_TEMPLATE_COPY;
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

    public static class Serializer implements class_1865<SmithingTemplateCopyRecipe> {
        /**
         * All three keys are required when decoding; the codec builds the recipe through the
         * constructor.
         */
        private static final MapCodec<SmithingTemplateCopyRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                class_1856.field_46095.fieldOf("template").forGetter(r -> r.template),
                class_1856.field_46095.fieldOf("base").forGetter(r -> r.base),
                class_1856.field_46095.fieldOf("addition").forGetter(r -> r.addition)
        ).apply(instance, SmithingTemplateCopyRecipe::new));

        public static final class_9139<class_9129, SmithingTemplateCopyRecipe> STREAM_CODEC =
                class_9139.method_56437(Serializer::toNetwork, Serializer::fromNetwork);

        @Override
        public MapCodec<SmithingTemplateCopyRecipe> method_53736() {
            return CODEC;
        }

        @Override
        public class_9139<class_9129, SmithingTemplateCopyRecipe> method_56104() {
            return STREAM_CODEC;
        }

        /**
         * Reads the three ingredients in the same order toNetwork writes them; changing one order
         * without the other would swap the ingredients.
         */
        private static SmithingTemplateCopyRecipe fromNetwork(class_9129 buf) {
            class_1856 template = class_1856.field_48355.decode(buf);
            class_1856 base = class_1856.field_48355.decode(buf);
            class_1856 addition = class_1856.field_48355.decode(buf);
            return new SmithingTemplateCopyRecipe(template, base, addition);
        }

        private static void toNetwork(class_9129 buf, SmithingTemplateCopyRecipe recipe) {
            class_1856.field_48355.encode(buf, recipe.template);
            class_1856.field_48355.encode(buf, recipe.base);
            class_1856.field_48355.encode(buf, recipe.addition);
        }
    }
}
