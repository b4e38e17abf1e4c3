// Stand-in for the game's net.minecraft.world.item.ItemStack: only what this mod calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ItemLike;

/** An item, a count and the components set on top of the item's defaults. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    /** {"id": "ns:path", "count": n, "components": {...}}; an empty stack is {}. */
    public static final Codec<ItemStack> OPTIONAL_CODEC = Codec.of(ItemStack::toJson, json -> {
        JsonObject obj = json.getAsJsonObject();
        if (!obj.has("id")) return EMPTY;
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(obj.get("id").getAsString()));
        if (item == null) throw new IllegalArgumentException("Unknown item " + obj.get("id"));
        ItemStack stack = new ItemStack(item, obj.has("count") ? obj.get("count").getAsInt() : 1);
        if (obj.has("components")) stack.applyComponents(DataComponentPatch.CODEC.parse(obj.get("components")));
        return stack;
    });
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::toJson, json -> {
        ItemStack stack = OPTIONAL_CODEC.parse(json);
        if (stack.isEmpty()) throw new IllegalArgumentException("Empty stack not allowed: " + json);
        return stack;
    });
    /** Count (0 for empty), item id, then the component patch as JSON text. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(
            (buf, stack) -> {
                // The item travels as registry-id text and the components as JSON text, whereas
                // the game writes the item as a numeric registry id and the components through
                // their own stream codecs.
                buf.writeVarInt(stack.isEmpty() ? 0 : stack.count);
                if (!stack.isEmpty()) {
                    buf.writeUtf(BuiltInRegistries.ITEM.getKey(stack.item).toString());
                    buf.writeUtf(DataComponentPatch.CODEC.encodeStart(stack.getComponentsPatch()).toString());
                }
            },
            buf -> {
                int count = buf.readVarInt();
                if (count <= 0) return EMPTY;
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(buf.readUtf())), count);
                stack.applyComponents(DataComponentPatch.CODEC.parse(JsonParser.parseString(buf.readUtf())));
                return stack;
            });

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> patch = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? Items.AIR : item.asItem();
        this.count = count;
    }

    private JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (isEmpty()) return json;
        json.addProperty("id", BuiltInRegistries.ITEM.getKey(item).toString());
        if (count != 1) json.addProperty("count", count);
        if (!patch.isEmpty()) json.add("components", DataComponentPatch.CODEC.encodeStart(getComponentsPatch()));
        return json;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, count);
        ItemStack result = copyWithCount(taken);
        shrink(taken);
        return result;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.patch.putAll(patch);
        return copy;
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) (patch.containsKey(type) ? patch.get(type) : item.components().get(type));
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    public <T> void set(DataComponentType<T> type, T value) {
        patch.put(type, value);
    }

    public DataComponentPatch getComponentsPatch() {
        return new DataComponentPatch(Map.copyOf(patch));
    }

    public void applyComponents(DataComponentPatch components) {
        patch.putAll(components.values());
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public int getMaxDamage() {
        return getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }

    public int getDamageValue() {
        return getOrDefault(DataComponents.DAMAGE, 0);
    }

    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage())));
    }

    public boolean isDamageableItem() {
        return getMaxDamage() > 0 && !has(DataComponents.UNBREAKABLE) && has(DataComponents.DAMAGE);
    }

    public boolean isDamaged() {
        return isDamageableItem() && getDamageValue() > 0;
    }

    public boolean nextDamageWillBreak() {
        return isDamageableItem() && getDamageValue() >= getMaxDamage() - 1;
    }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // The entity and slot get no break callback here, whereas the game calls the entity's
        // onEquippedItemBroken for that slot.
        hurtAndBreak(amount, entity, broken -> {});
    }

    /** The form for a stack in no equipment slot: onBreak gets the item when the stack breaks. */
    public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBreak) {
        hurtAndBreak(amount, player, onBreak);
    }

    /** Adds damage; at the maximum the stack breaks (one item is used up). Creative players take none. */
    private void hurtAndBreak(int amount, LivingEntity entity, Consumer<Item> onBreak) {
        if (!isDamageableItem() || amount <= 0) return;
        if (entity instanceof Player player && player.getAbilities().instabuild) return;
        // Adds the full amount, whereas the game first lets enchantments such as Unbreaking reduce
        // it and fires the item-durability trigger for server players.
        int damage = getDamageValue() + amount;
        if (damage >= getMaxDamage()) {
            shrink(1);
            // The shrunk stack goes back to 0 damage here, whereas the game leaves the new,
            // clamped damage in place before shrinking.
            setDamageValue(0);
            onBreak.accept(item);
        } else {
            setDamageValue(damage);
        }
    }

    public Component getHoverName() {
        // Ignores any custom name on the stack and always applies the rarity colour, whereas the
        // game's getHoverName returns a custom name first and leaves colouring to
        // getStyledHoverName.
        return item.getName().withStyle(getOrDefault(DataComponents.RARITY, Rarity.COMMON).color());
    }

    /** The name, the item's own lines, then whatever the tooltip callbacks change. */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        // No enchantment, attribute-modifier or advanced-info lines are added here, unlike the
        // game's tooltip.
        item.appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, flag, lines);
        return lines;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.getComponentsPatch().equals(b.getComponentsPatch());
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem() + (patch.isEmpty() ? "" : " " + patch.values());
    }

    @Override
    public int hashCode() {
        return Objects.hash(item, count);
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }
}
