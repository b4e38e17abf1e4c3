/*
 * Implements a crafting recipe that turns one vanilla potion plus one eternal dawn star fragment
 * into the matching infinite potion from ModPotions, keeping the potion item kind. A static,
 * insertion-ordered map from vanilla potion holders to infinite holders drives all three paths.
 * matches() checks which items fill the grid and asks lookupOutput for a mapping, assemble()
 * repeats the lookup to build the result, and display() enumerates the map for the recipe viewer.
 * Initialising this class reads ModPotions fields, which triggers their registration if it has not
 * already happened.
 */
package cn.lanvovik.dawn_star_mod_1788251976.recipe;

import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;
import cn.lanvovik.dawn_star_mod_1788251976.potion.ModPotions;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.NormalCraftingRecipe;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapelessCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.Level;

public class InfinitePotionCraftingRecipe extends NormalCraftingRecipe {
    /**
     * Mapping of vanilla potion input → infinite potion output.
     *
     * Insertion order is kept so {@link #display} lists the variants in a
     * stable order.
     */
    private static final Map<Holder<Potion>, Holder<Potion>> MAPPING = buildMapping();

    /**
     * Maps 34 vanilla potions onto 16 infinite ones. Plain, long and strong variants of one effect
     * all collapse to the same output; for example, LONG_SWIFTNESS and STRONG_SWIFTNESS both give
     * INFINITE_SWIFTNESS. Each key is put once, so no entry overwrites another, and a potion
     * missing from the map never matches.
     */
    private static Map<Holder<Potion>, Holder<Potion>> buildMapping() {
        Map<Holder<Potion>, Holder<Potion>> m = new LinkedHashMap<>();
        m.put(Potions.NIGHT_VISION,        ModPotions.INFINITE_NIGHT_VISION);
        m.put(Potions.LONG_NIGHT_VISION,   ModPotions.INFINITE_NIGHT_VISION);

        m.put(Potions.REGENERATION,        ModPotions.INFINITE_REGENERATION);
        m.put(Potions.LONG_REGENERATION,   ModPotions.INFINITE_REGENERATION);
        m.put(Potions.STRONG_REGENERATION, ModPotions.INFINITE_REGENERATION);

        m.put(Potions.STRENGTH,            ModPotions.INFINITE_STRENGTH);
        m.put(Potions.LONG_STRENGTH,       ModPotions.INFINITE_STRENGTH);
        m.put(Potions.STRONG_STRENGTH,     ModPotions.INFINITE_STRENGTH);

        m.put(Potions.FIRE_RESISTANCE,     ModPotions.INFINITE_FIRE_RESISTANCE);
        m.put(Potions.LONG_FIRE_RESISTANCE,ModPotions.INFINITE_FIRE_RESISTANCE);

        m.put(Potions.LEAPING,             ModPotions.INFINITE_JUMP_BOOST);
        m.put(Potions.LONG_LEAPING,        ModPotions.INFINITE_JUMP_BOOST);
        m.put(Potions.STRONG_LEAPING,      ModPotions.INFINITE_JUMP_BOOST);

        m.put(Potions.SWIFTNESS,           ModPotions.INFINITE_SWIFTNESS);
        m.put(Potions.LONG_SWIFTNESS,      ModPotions.INFINITE_SWIFTNESS);
        m.put(Potions.STRONG_SWIFTNESS,    ModPotions.INFINITE_SWIFTNESS);

        m.put(Potions.INVISIBILITY,        ModPotions.INFINITE_INVISIBILITY);
        m.put(Potions.LONG_INVISIBILITY,   ModPotions.INFINITE_INVISIBILITY);

        m.put(Potions.SLOW_FALLING,        ModPotions.INFINITE_SLOW_FALLING);
        m.put(Potions.LONG_SLOW_FALLING,   ModPotions.INFINITE_SLOW_FALLING);

        // Trial-chamber effects (no long/strong variants).
        m.put(Potions.WIND_CHARGED, ModPotions.INFINITE_WIND_CHARGED);
        m.put(Potions.WEAVING,      ModPotions.INFINITE_WEAVING);
        m.put(Potions.OOZING,       ModPotions.INFINITE_OOZING);
        m.put(Potions.INFESTED,     ModPotions.INFINITE_INFESTED);

        // Debuffs and water breathing.
        m.put(Potions.POISON,         ModPotions.INFINITE_POISON);
        m.put(Potions.LONG_POISON,    ModPotions.INFINITE_POISON);
        m.put(Potions.STRONG_POISON,  ModPotions.INFINITE_POISON);
        m.put(Potions.WEAKNESS,       ModPotions.INFINITE_WEAKNESS);
        m.put(Potions.LONG_WEAKNESS,  ModPotions.INFINITE_WEAKNESS);
        m.put(Potions.WATER_BREATHING,      ModPotions.INFINITE_WATER_BREATHING);
        m.put(Potions.LONG_WATER_BREATHING, ModPotions.INFINITE_WATER_BREATHING);
        m.put(Potions.SLOWNESS,             ModPotions.INFINITE_SLOWNESS);
        m.put(Potions.LONG_SLOWNESS,        ModPotions.INFINITE_SLOWNESS);
        m.put(Potions.STRONG_SLOWNESS,      ModPotions.INFINITE_SLOWNESS);
        return m;
    }

    /**
     * Shared by every instance: filed under MISC, with an empty string as the second field.
     */
    private static final CraftingRecipe.CraftingBookInfo BOOK_INFO =
            new CraftingRecipe.CraftingBookInfo(CraftingBookCategory.MISC, "");

    private final Optional<Ingredient> potion;
    private final Optional<Ingredient> fragment;

    /**
     * Accepts only the three potion item kinds; other items carrying potion contents, such as
     * tipped arrows, are rejected.
     */
    private static boolean isPotionItem(ItemStack stack) {
        return stack.is(Items.POTION)
                || stack.is(Items.SPLASH_POTION)
                || stack.is(Items.LINGERING_POTION);
    }

    /**
     * The book info is always the shared BOOK_INFO; only the common info and the two optional
     * ingredients vary per recipe.
     */
    public InfinitePotionCraftingRecipe(Recipe.CommonInfo commonInfo,
                                        Optional<Ingredient> potion,
                                        Optional<Ingredient> fragment) {
        super(commonInfo, BOOK_INFO);
        this.potion = potion;
        this.fragment = fragment;
    }

    /**
     * Both ingredients are optional fields; an absent one decodes as an empty Optional and is left
     * out again on encoding.
     */
    public static final MapCodec<InfinitePotionCraftingRecipe> MAP_CODEC =
            RecordCodecBuilder.mapCodec(i -> i.group(
                    Recipe.CommonInfo.MAP_CODEC.forGetter(o -> o.commonInfo),
                    Ingredient.CODEC.optionalFieldOf("potion").forGetter(o -> o.potion),
                    Ingredient.CODEC.optionalFieldOf("fragment").forGetter(o -> o.fragment))
                    .apply(i, InfinitePotionCraftingRecipe::new));

    /**
     * Network order is common info, potion, fragment, with each ingredient sent as optional
     * contents.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, InfinitePotionCraftingRecipe> STREAM_CODEC =
            StreamCodec.composite(
                    Recipe.CommonInfo.STREAM_CODEC, o -> o.commonInfo,
                    Ingredient.OPTIONAL_CONTENTS_STREAM_CODEC, o -> o.potion,
                    Ingredient.OPTIONAL_CONTENTS_STREAM_CODEC, o -> o.fragment,
                    InfinitePotionCraftingRecipe::new);

    public static final RecipeSerializer<InfinitePotionCraftingRecipe> SERIALIZER =
            new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // ingredientCount counts non-empty slots, so any grid with other than two filled slots
        // fails before the loop.
        if (input.ingredientCount() != 2) return false;
        ItemStack potionStack = null;
        int fragmentCount = 0;
        // Empty slots are skipped and a fragment raises the count. A second potion, or any other
        // item, ends the match at once.
        for (ItemStack stack : input.items()) {
            if (stack.isEmpty()) continue;
            if (stack.is(ModItems.ETERNAL_DAWN_STAR_FRAGMENT)) {
                fragmentCount++;
            } else if (isPotionItem(stack)) {
                if (potionStack != null) return false;
                potionStack = stack;
            } else {
                return false;
            }
        }
        // With exactly two filled slots, this accepts only one fragment plus one mapped potion.
        // Two fragments leave potionStack null. A potion with custom effects, or an unmapped one
        // such as Potions.WATER, gets null from lookupOutput.
        return fragmentCount == 1
                && potionStack != null
                && lookupOutput(potionStack) != null;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // Takes the first potion item in slot order that has a mapping; after a successful
        // matches() there is exactly one. The empty stack is reached only on a grid that matches()
        // would reject.
        for (ItemStack stack : input.items()) {
            if (stack.isEmpty() || !isPotionItem(stack)) continue;
            Holder<Potion> output = lookupOutput(stack);
            if (output != null) {
                // Preserve the item type (normal / splash / lingering).
                return PotionContents.createItemStack(stack.getItem(), output);
            }
        }
        return ItemStack.EMPTY;
    }

    /** Returns the infinite output for the given potion item, or {@code null}. */
    private static Holder<Potion> lookupOutput(ItemStack potionStack) {
        // Only plain potions are converted. A missing component, custom effects (as judged by
        // isPotionWithoutCustomEffects) or no base potion all give null.
        PotionContents contents = potionStack.get(DataComponents.POTION_CONTENTS);
        if (contents == null || !contents.isPotionWithoutCustomEffects()) return null;

        Optional<Holder<Potion>> held = contents.potion();
        if (held.isEmpty()) return null;
        Holder<Potion> in = held.get();

        // Walks the map in insertion order, comparing with Holder.is, and returns the value for
        // the first key the held potion matches. With unique keys, that is the only match.
        for (Map.Entry<Holder<Potion>, Holder<Potion>> entry : MAPPING.entrySet()) {
            if (in.is(entry.getKey())) return entry.getValue();
        }
        return null;
    }

    /**
     * UI-only: a potion item carrying {@code potion} (used to enumerate the
     * display ingredient variants).
     */
    private static ItemStackTemplate potionTemplate(
            Item item, Holder<Potion> potion) {
        // Builds a template of the given item with only the potion-contents component set. For
        // example, (SPLASH_POTION, LONG_POISON) gives a splash potion of long poison.
        return new ItemStackTemplate(item,
                DataComponentPatch.builder()
                        .set(DataComponents.POTION_CONTENTS, new PotionContents(potion))
                        .build());
    }

    @Override
    public RecipeSerializer<? extends NormalCraftingRecipe> getSerializer() {
        return SERIALIZER;
    }

    @Override
    public boolean isSpecial() {
        // Returning true flags the recipe as special; whether a grid fits is judged by matches()
        // on potion contents, not by fixed ingredient slots.
        return true;
    }

    @Override
    protected PlacementInfo createPlacementInfo() {
        // NOT_PLACEABLE gives the recipe book no ingredient layout to place into the grid.
        return PlacementInfo.NOT_PLACEABLE;
    }

    /**
     * Recipe viewer display: a shapeless recipe listing every accepted
     * potion input and every output, for each of the three potion item
     * types.
     */
    @Override
    public List<RecipeDisplay> display() {
        // These three item kinds, in this order, drive both the input loop and the output loop.
        List<Item> potionItems = List.of(
                Items.POTION, Items.SPLASH_POTION, Items.LINGERING_POTION);

        List<SlotDisplay> ingredients = new ArrayList<>();
        // Every input variant: each potion item × each vanilla base potion.
        for (Item item : potionItems) {
            for (Holder<Potion> in : MAPPING.keySet()) {
                ingredients.add(new SlotDisplay.ItemStackSlotDisplay(potionTemplate(item, in)));
            }
        }
        ingredients.add(new SlotDisplay.ItemSlotDisplay(ModItems.ETERNAL_DAWN_STAR_FRAGMENT));

        // Every output variant: each potion item × each distinct infinite potion.
        List<SlotDisplay> results = new ArrayList<>();
        for (Item item : potionItems) {
            // A LinkedHashSet drops repeated outputs while keeping first-seen order, which leaves
            // 16 infinite potions, so results holds 3 × 16 = 48 entries.
            for (Holder<Potion> out : new LinkedHashSet<>(MAPPING.values())) {
                results.add(new SlotDisplay.ItemStackSlotDisplay(potionTemplate(item, out)));
            }
        }
        // A single entry would be shown directly; with the current map, the 48 entries form a
        // composite.
        SlotDisplay result = results.size() == 1
                ? results.get(0) : new SlotDisplay.Composite(results);

        // The crafting table is given as the station for the viewer.
        return List.of(new ShapelessCraftingRecipeDisplay(
                ingredients,
                result,
                new SlotDisplay.ItemSlotDisplay(Items.CRAFTING_TABLE)));
    }
}
