/*
 * A client-to-server message asking to open the accessory container screen. It has no fields, so
 * its unit codec writes no bytes and decodes to the one shared instance. Only the type id tells it
 * apart from other messages.
 */
package cn.lanvovik.dawn_star_mod_1789466496.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client → server: open the accessory container screen. */
public record OpenAccessoryPayload() implements CustomPacketPayload {
    /**
     * The id must resolve the same on both sides for the message to be matched.
     */
    public static final Type<OpenAccessoryPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "open_accessory"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenAccessoryPayload> STREAM_CODEC =
        StreamCodec.unit(new OpenAccessoryPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
