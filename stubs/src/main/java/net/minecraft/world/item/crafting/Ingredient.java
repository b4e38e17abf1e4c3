// Stand-in for the game's net.minecraft.world.item.crafting.Ingredient: only what this mod calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.ItemLike;

/** A set of items a recipe slot accepts: one item, a list, or an item tag ("#ns:tag"). */
public final class Ingredient {
    public static final Codec<Ingredient> CODEC = Codec.of(Ingredient::toJson, Ingredient::fromJson);
    /** The items themselves (a tag is sent as its members), as a count and item ids. */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of(
            (buf, ingredient) -> {
                // Items are written as id strings, and a tag as its member items; the game's codec
                // writes registry ids and can send a tag by its key.
                List<Holder<Item>> items = ingredient.values.stream().toList();
                buf.writeVarInt(items.size());
                items.forEach(h -> buf.writeUtf(BuiltInRegistries.ITEM.getKey(h.value()).toString()));
            },
            buf -> {
                int count = buf.readVarInt();
                List<Holder<Item>> items = new ArrayList<>();
                for (int i = 0; i < count; i++) items.add(BuiltInRegistries.ITEM.get(Identifier.parse(buf.readUtf())).orElseThrow());
                return new Ingredient(HolderSet.direct(items));
            });
    /** An absent ingredient is sent as an empty item list. */
    public static final StreamCodec<RegistryFriendlyByteBuf, Optional<Ingredient>> OPTIONAL_CONTENTS_STREAM_CODEC =
            StreamCodec.of(
                    (buf, ingredient) -> CONTENTS_STREAM_CODEC.encode(buf,
                            ingredient.orElse(new Ingredient(HolderSet.direct(List.of())))),
                    buf -> {
                        Ingredient ingredient = CONTENTS_STREAM_CODEC.decode(buf);
                        return ingredient.values.stream().findAny().isPresent() ? Optional.of(ingredient) : Optional.empty();
                    });

    private final HolderSet<Item> values;

    private Ingredient(HolderSet<Item> values) {
        this.values = values;
    }

    public static Ingredient of(HolderSet<Item> values) {
        return new Ingredient(values);
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(HolderSet.direct(Arrays.stream(items).map(i -> BuiltInRegistries.ITEM.wrapAsHolder(i.asItem())).toList()));
    }

    public boolean test(ItemStack stack) {
        return !stack.isEmpty() && values.contains(stack.getItem());
    }

    /** An absent ingredient matches only an empty slot. */
    public static boolean testOptionalIngredient(Optional<Ingredient> ingredient, ItemStack stack) {
        return ingredient.map(i -> i.test(stack)).orElse(stack.isEmpty());
    }

    public List<Item> items() {
        return values.stream().map(Holder::value).toList();
    }

    /**
     * A tag is shown item by item here, while the game shows a tagged ingredient as one tag
     * display.
     */
    public SlotDisplay display() {
        return new SlotDisplay.Composite(items().stream().<SlotDisplay>map(SlotDisplay.ItemSlotDisplay::new).toList());
    }

    public static SlotDisplay optionalIngredientToDisplay(Optional<Ingredient> ingredient) {
        return ingredient.map(Ingredient::display).orElse(SlotDisplay.Empty.INSTANCE);
    }

    private JsonElement toJson() {
        if (values instanceof HolderSet.Named<Item> named) return new JsonPrimitive("#" + named.key().location());
        List<Item> items = items();
        if (items.size() == 1) return new JsonPrimitive(BuiltInRegistries.ITEM.getKey(items.get(0)).toString());
        JsonArray array = new JsonArray();
        items.forEach(i -> array.add(BuiltInRegistries.ITEM.getKey(i).toString()));
        return array;
    }

    private static Ingredient fromJson(JsonElement json) {
        if (json.isJsonArray()) {
            if (json.getAsJsonArray().isEmpty()) throw new IllegalArgumentException("Item array cannot be empty");
            List<Holder<Item>> items = new ArrayList<>();
            json.getAsJsonArray().forEach(e -> items.add(item(e.getAsString())));
            return new Ingredient(HolderSet.direct(items));
        }
        String id = json.getAsString();
        if (id.startsWith("#")) {
            return new Ingredient(BuiltInRegistries.ITEM.getOrThrow(TagKey.create(Registries.ITEM, Identifier.parse(id.substring(1)))));
        }
        return new Ingredient(HolderSet.direct(List.of(item(id))));
    }

    /**
     * An unknown id throws here, while the game's codec reports a decode error instead.
     */
    private static Holder<Item> item(String id) {
        return BuiltInRegistries.ITEM.get(Identifier.parse(id))
                .orElseThrow(() -> new IllegalArgumentException("Unknown item " + id));
    }
}
