package cn.lanvovik.dawn_star_mod_1788251976.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

/**
 * Extra data sent when the trinket menu is opened — the player's trinket
 * contents, so the client-side {@link TrinketMenu} slots start with the right items.
 */
public record TrinketOpeningData(ItemStack dawnStar, ItemStack totem, ItemStack elytra) {

    /**
     * Field order in this composite is the wire order; reordering or adding a field breaks
     * decoding on the other side. OPTIONAL codecs let any slot be empty.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TrinketOpeningData> CODEC =
            StreamCodec.composite(
                    ItemStack.OPTIONAL_STREAM_CODEC, TrinketOpeningData::dawnStar,
                    ItemStack.OPTIONAL_STREAM_CODEC, TrinketOpeningData::totem,
                    ItemStack.OPTIONAL_STREAM_CODEC, TrinketOpeningData::elytra,
                    TrinketOpeningData::new);
}
