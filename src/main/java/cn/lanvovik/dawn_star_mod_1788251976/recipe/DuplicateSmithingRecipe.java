/*
 * Implements a smithing recipe that returns two copies of the base item, for any base that passes
 * a chain of exclusions checked in matches(). Two static caches, built lazily, feed that check.
 * One is a set of container items, found by probing every block-entity type against every block.
 * The other is an ingredient covering every registered non-air item outside the mod's namespace.
 * When encoding, the codecs write the stored template and addition but take the base slot from the
 * computed non-mod ingredient, which also backs placement and the recipe-viewer display.
 */
package cn.lanvovik.dawn_star_mod_1788251976.recipe;

import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.ItemContainerContents;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Smithing "template + base + addition → {@code 2 × base}", where the base
 * may be any item <em>except</em> a mod item, a container item, or an item
 * holding stored items.
 *
 * <p>The base is described by a single ingredient that matches every
 * registered item not from this mod; the remaining exclusions are checked in
 * {@link #matches}.</p>
 */
public class DuplicateSmithingRecipe extends SimpleSmithingRecipe {
    /**
     * An empty optional here matches only an empty slot when passed to
     * Ingredient.testOptionalIngredient in matches().
     */
    private final Optional<Ingredient> template;
    private final Optional<Ingredient> addition;
    /**
     * Built on first use by allNonModItems() and then reused; null means it has not been built
     * yet.
     */
    private static Ingredient allNonModItems;
    /**
     * Same lazy pattern, filled by containerItems().
     */
    private static Set<Item> containerItems;

    public DuplicateSmithingRecipe(Recipe.CommonInfo commonInfo, Optional<Ingredient> template,
                                   Ingredient dummyBase, Optional<Ingredient> addition) {
        super(commonInfo);
        this.template = template;
        this.addition = addition;
    }

    /**
     * Builds the set once and returns the cached set on later calls. For every registered
     * block-entity type, it tries each block's default state. When the type accepts that state and
     * the entity it creates implements Container, the block's item is added. The cost is types ×
     * blocks checks, paid on the first call, which the first matches() reaching this test
     * triggers.
     */
    private static Set<Item> containerItems() {
        if (containerItems == null) {
            Set<Item> result = new HashSet<>();
            // The Bundle isn't backed by a block entity, so the scan below
            // misses it.
            result.add(Items.BUNDLE);

            // Any block whose block entity is a Container counts as a
            // container item, without hard-coding a list of items.
            for (var typeRef : BuiltInRegistries.BLOCK_ENTITY_TYPE.listElements().toList()) {
                BlockEntityType<?> type = typeRef.value();
                for (Block block : BuiltInRegistries.BLOCK.stream().toList()) {
                    BlockState state = block.defaultBlockState();
                    if (type.isValid(state)) {
                        try {
                            // Creates a throwaway entity at BlockPos.ZERO only to test its class;
                            // it is never placed in a level.
                            BlockEntity be = type.create(BlockPos.ZERO, state);
                            if (be instanceof Container) {
                                result.add(block.asItem());
                            }
                        }
                        catch (Exception ignored) {
                            // A block entity that throws while being created here is simply left
                            // out of the set.
                            continue;
                        }
                    }
                }
            }
            containerItems = result;
        }
        return containerItems;
    }

    /**
     * Keeps item-registry entries whose key namespace differs from the mod's and that are not air,
     * then wraps them as a direct holder set. The result matches, for example, a diamond sword,
     * but no dawn_star_mod_1788251976 item.
     */
    private static Ingredient allNonModItems() {
        if (allNonModItems == null) {
            List<Holder.Reference<Item>> holders = BuiltInRegistries.ITEM
                    .listElements()
                    .filter(h -> !h.key().identifier().getNamespace().equals("dawn_star_mod_1788251976"))
                    .filter(h -> h.value() != Items.AIR)
                    .collect(Collectors.toList());
            allNonModItems = Ingredient.of(HolderSet.direct(holders));
        }
        return allNonModItems;
    }

    /**
     * Returns true when the stack carries stored items in either of two components, checked in
     * turn. An empty stack, or one with neither component, gives false.
     */
    public static boolean isHoldingStoredItems(ItemStack stack) {
        if (stack.isEmpty()) return false;

        // 1. Container component (shulker boxes and similar).
        ItemContainerContents container = stack.get(DataComponents.CONTAINER);
        if (container != null) {
            // Only whether a first non-empty entry exists matters, so the iterator is advanced
            // once. A container component with no items falls through to the bundle check.
            Iterator<ItemStackTemplate> it = container.nonEmptyItems().iterator();
            if (it.hasNext()) {
                it.next();
                return true;
            }
        }

        // 2. Bundle component.
        BundleContents bundle = stack.get(DataComponents.BUNDLE_CONTENTS);
        // A bundle component with zero entries counts as holding nothing.
        if (bundle != null && bundle.size() > 0) return true;

        return false;
    }

    /**
     * Template and addition are optional fields, while "base" is a required field in the data. On
     * encoding, the base is always written as allNonModItems().
     */
    public static final MapCodec<DuplicateSmithingRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Recipe.CommonInfo.MAP_CODEC.forGetter(o -> o.commonInfo),
            Ingredient.CODEC.optionalFieldOf("template").forGetter(o -> o.template),
            Ingredient.CODEC.fieldOf("base").forGetter(o -> allNonModItems()),
            Ingredient.CODEC.optionalFieldOf("addition").forGetter(o -> o.addition)
           ).apply(i, DuplicateSmithingRecipe::new));

    /**
     * Network order is common info, template, base, addition, and the base sent is again the
     * computed ingredient.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DuplicateSmithingRecipe> STREAM_CODEC =
        StreamCodec.composite(
                Recipe.CommonInfo.STREAM_CODEC, o -> o.commonInfo,
                Ingredient.OPTIONAL_CONTENTS_STREAM_CODEC, o -> o.template,
                Ingredient.CONTENTS_STREAM_CODEC, o -> allNonModItems(),
                Ingredient.OPTIONAL_CONTENTS_STREAM_CODEC, o -> o.addition,
                DuplicateSmithingRecipe::new);

    public static final RecipeSerializer<DuplicateSmithingRecipe> SERIALIZER =
            new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    @Override
    public boolean matches(SmithingRecipeInput input, Level level) {
        // Tests run left to right and stop at the first failure, so an empty base fails before
        // either cache is built. Mod items, container items (a chest, or a bundle even when empty)
        // and stacks holding stored items are rejected before the template, base ingredient and
        // addition are tested.
        return !input.base().isEmpty() && !ModItems.isModItem(input.base())
               && !containerItems().contains(input.base().getItem()) && !isHoldingStoredItems(input.base())
               && Ingredient.testOptionalIngredient(template, input.template()) && allNonModItems().test(input.base())
               && Ingredient.testOptionalIngredient(addition, input.addition());
    }

    /** {@code 2 × base}. */
    @Override
    public ItemStack assemble(SmithingRecipeInput input) {
        // copyWithCount keeps the base's components and sets the count to 2. An enchanted, renamed
        // sword therefore yields two identical copies, whatever the base stack's count.
        return input.base().copyWithCount(2);
    }

    @Override
    public RecipeSerializer<? extends SimpleSmithingRecipe> getSerializer() {
        return SERIALIZER;
    }

    public Optional<Ingredient> templateIngredient() {
        return template;
    }

    /**
     * Not stored per recipe; every instance returns the same shared cached ingredient.
     */
    public Ingredient baseIngredient() {
        return allNonModItems();
    }

    public Optional<Ingredient> additionIngredient() {
        return addition;
    }

    @Override
    protected PlacementInfo createPlacementInfo() {
        // Lists template, base and addition in slot order, passing an empty optional through for a
        // slot with no ingredient.
        return PlacementInfo.createFromOptionals(
                List.of(template, Optional.of(baseIngredient()), addition));
    }

    /** Show as a normal smithing recipe with {@code 2 × base} as the result. */
    @Override
    public List<RecipeDisplay> display() {
        // The result slot shows the base ingredient's display twice inside a composite, for the
        // doubled output; the smithing table is given as the station.
        Ingredient base = baseIngredient();
        return List.of(new SmithingRecipeDisplay(
                Ingredient.optionalIngredientToDisplay(template),
                base.display(),
                Ingredient.optionalIngredientToDisplay(addition),
                new SlotDisplay.Composite(List.of(base.display(),base.display())),
                new SlotDisplay.ItemSlotDisplay(Items.SMITHING_TABLE)));
    }
}
