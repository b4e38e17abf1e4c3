/*
 * Holds a player's three trinket stacks as one immutable record and defines how it is encoded,
 * with every key optional and decoding to an empty stack when absent.
 */
package cn.lanvovik.dawn_star_mod_1788251976.trinket;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;

/** Immutable data holder for all the trinket slots a player can fill. */
public record Trinkets(ItemStack dawnStar, ItemStack totem, ItemStack elytra) {

    /**
     * The dawn star is saved under the key chest, so stored data depends on that key rather than
     * on the field name.
     */
    public static final Codec<Trinkets> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            ItemStack.OPTIONAL_CODEC.optionalFieldOf("chest", ItemStack.EMPTY).forGetter(Trinkets::dawnStar),
            ItemStack.OPTIONAL_CODEC.optionalFieldOf("totem", ItemStack.EMPTY).forGetter(Trinkets::totem),
            ItemStack.OPTIONAL_CODEC.optionalFieldOf("elytra", ItemStack.EMPTY).forGetter(Trinkets::elytra)
    ).apply(inst, Trinkets::new));

    public static Trinkets empty() {
        return new Trinkets(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY);
    }
}
