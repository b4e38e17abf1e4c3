package cn.lanvovik.dawn_star_mod_1788251976.recipe;

import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Unit;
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
 * Smithing upgrade: template + addition applied to a damageable base that is not already
 * unbreakable and not a Dawn Star -> same item, made unbreakable.
 */
public class UnbreakableSmithingRecipe extends SimpleSmithingRecipe {

    private final Ingredient template;
    private final Ingredient addition;

    public UnbreakableSmithingRecipe(Recipe.CommonInfo commonInfo, Ingredient template, Ingredient addition) {
        super(commonInfo);
        this.template = template;
        this.addition = addition;
    }

    /**
     * Items with the vanilla unbreakable component are refused, so a stack can be upgraded only
     * once.
     */
    private static boolean isEligibleBase(ItemStack stack) {
        return !stack.isEmpty()
                && stack.isDamageableItem()
                && !stack.has(DataComponents.UNBREAKABLE)
                && !ModItems.isFlightStar(stack);
    }

    @Override
    public boolean matches(SmithingRecipeInput input, Level level) {
        return template.test(input.template())
                && addition.test(input.addition())
                && isEligibleBase(input.base());
    }

    @Override
    public ItemStack assemble(SmithingRecipeInput input) {
        // Copying the base keeps its damage, enchantments and other components; only the
        // component below is added.
        ItemStack result = input.base().copy();
        // Sets the vanilla component that stops durability loss.
        result.set(DataComponents.UNBREAKABLE, Unit.INSTANCE);
        return result;
    }

    /**
     * JSON form needs only "template" and "addition"; the base has no ingredient field because
     * eligibility is computed in code.
     */
    public static final MapCodec<UnbreakableSmithingRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Recipe.CommonInfo.MAP_CODEC.forGetter(r -> r.commonInfo),
                    Ingredient.CODEC.fieldOf("template").forGetter(r -> r.template),
                    Ingredient.CODEC.fieldOf("addition").forGetter(r -> r.addition)
            ).apply(instance, UnbreakableSmithingRecipe::new)
    );

    /**
     * Reads fields in the same order they are written: common info, template, then addition.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, UnbreakableSmithingRecipe> STREAM_CODEC =
            StreamCodec.composite(
                    Recipe.CommonInfo.STREAM_CODEC, r -> r.commonInfo,
                    Ingredient.CONTENTS_STREAM_CODEC, r -> r.template,
                    Ingredient.CONTENTS_STREAM_CODEC, r -> r.addition,
                    UnbreakableSmithingRecipe::new);

    public static final RecipeSerializer<UnbreakableSmithingRecipe> SERIALIZER =
            new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    @Override
    public RecipeSerializer<? extends SimpleSmithingRecipe> getSerializer() {
        return SERIALIZER;
    }

    @Override
    protected PlacementInfo createPlacementInfo() {
        // The base is decided in code, not by an ingredient, so the recipe book cannot place it.
        return PlacementInfo.NOT_PLACEABLE;
    }

    @Override
    public List<RecipeDisplay> display() {
        // The recipe has no fixed output item, so the upgrade item stands in for recipe display.
        return List.of(new SmithingRecipeDisplay(
                template.display(),
                SlotDisplay.Empty.INSTANCE,
                addition.display(),
                new SlotDisplay.ItemSlotDisplay(ModItems.STAR_FORGE_UPGRADE),
                new SlotDisplay.ItemSlotDisplay(Items.SMITHING_TABLE)));
    }
}
