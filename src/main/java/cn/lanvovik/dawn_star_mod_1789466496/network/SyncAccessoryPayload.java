/*
 * A server-to-client message carrying the accessory slot stacks and an int bitfield of ability
 * toggles. The codec writes the list first with the optional-stack list codec, so empty stacks are
 * allowed and keep their positions. It then writes the bitfield as a VarInt and reads both back in
 * the same order into the record constructor.
 */
package cn.lanvovik.dawn_star_mod_1789466496.network;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Server → client: the contents of the accessory slots (empty stacks allowed)
 * plus the ability-toggle bitfield.
 */
public record SyncAccessoryPayload(List<ItemStack> items, int abilities) implements CustomPacketPayload {
    public static final Type<SyncAccessoryPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "sync_accessory"));
    /**
     * The field order here must match on encode and decode. Reordering the pairs would misread
     * every message.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncAccessoryPayload> STREAM_CODEC = StreamCodec.composite(
        ItemStack.OPTIONAL_LIST_STREAM_CODEC, SyncAccessoryPayload::items,
        ByteBufCodecs.VAR_INT, SyncAccessoryPayload::abilities,
        SyncAccessoryPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
