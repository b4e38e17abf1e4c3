/*
 * A smithing recipe that tests each of its three slots against its own ingredient and yields a
 * copy of the base stack with a set count. MAP_CODEC reads it from recipe JSON, and STREAM_CODEC
 * sends the same five fields to clients. SERIALIZER bundles the two and is what getSerializer
 * returns. createPlacementInfo and display feed the recipe book, which shows the base in the
 * result slot.
 */
package cn.lanvovik.dawn_star_mod_1788251976.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleSmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.item.crafting.display.SmithingRecipeDisplay;
import net.minecraft.world.level.Level;

/**
 * Smithing "copy" recipe with fixed ingredients: template + base + addition,
 * each matched by its own ingredient -> result is a copy of the base with a
 * fixed count (5 unless the recipe sets {@code result_count}).
 */
public class ForgeTemplateSmithingRecipe extends SimpleSmithingRecipe {
    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;
    private final int resultCount;

    public ForgeTemplateSmithingRecipe(Recipe.CommonInfo commonInfo, Ingredient template, Ingredient base,
                                       Ingredient addition, int resultCount) {
        super(commonInfo);
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.resultCount = resultCount;
    }

    @Override
    public boolean matches(SmithingRecipeInput input, Level level) {
        // Each slot is tested only against its own ingredient, so an item that fits the template
        // ingredient fails if it is put in the addition slot.
        return this.template.test(input.template())
            && this.base.test(input.base())
            && this.addition.test(input.addition());
    }

    @Override
    public ItemStack assemble(SmithingRecipeInput input) {
        // The copy keeps the base's components and only changes the count: one template as base
        // with result_count 5 yields five of it, and the input stack itself is left as it was.
        return input.base().copyWithCount(resultCount);
    }

    /**
     * The fields must follow the constructor's parameter order, since apply passes the decoded
     * values by position.
     */
    public static final MapCodec<ForgeTemplateSmithingRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Recipe.CommonInfo.MAP_CODEC.forGetter(recipe -> recipe.commonInfo),
            Ingredient.CODEC.fieldOf("template").forGetter(recipe -> recipe.template),
            Ingredient.CODEC.fieldOf("base").forGetter(recipe -> recipe.base),
            Ingredient.CODEC.fieldOf("addition").forGetter(recipe -> recipe.addition),
            Codec.INT.optionalFieldOf("result_count", 5).forGetter(recipe -> recipe.resultCount)
    ).apply(instance, ForgeTemplateSmithingRecipe::new));

    /**
     * Encodes the same fields in the same order as MAP_CODEC, with the count as a variable-length
     * int; both ends must agree on this order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ForgeTemplateSmithingRecipe> STREAM_CODEC = StreamCodec.composite(
            Recipe.CommonInfo.STREAM_CODEC, recipe -> recipe.commonInfo,
            Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.template,
            Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.base,
            Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.addition,
            ByteBufCodecs.VAR_INT, recipe -> recipe.resultCount,
            ForgeTemplateSmithingRecipe::new
    );

    public static final RecipeSerializer<ForgeTemplateSmithingRecipe> SERIALIZER =
            new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    @Override
    public RecipeSerializer<? extends SimpleSmithingRecipe> getSerializer() {
        return SERIALIZER;
    }

    @Override
    protected PlacementInfo createPlacementInfo() {
        // All three ingredients are required, listed in template, base, addition order.
        return PlacementInfo.createFromOptionals(
                List.of(Optional.of(template), Optional.of(base), Optional.of(addition)));
    }

    /** The result shows as the base, since the actual result is built from the base in assemble. */
    @Override
    public List<RecipeDisplay> display() {
        // The result slot shows the base's items without any count, so a result_count of 5 does
        // not appear there; the last argument names the smithing table as the station.
        return List.of(new SmithingRecipeDisplay(
                template.display(),
                base.display(),
                addition.display(),
                base.display(),
                new SlotDisplay.ItemSlotDisplay(Items.SMITHING_TABLE)));
    }
}
