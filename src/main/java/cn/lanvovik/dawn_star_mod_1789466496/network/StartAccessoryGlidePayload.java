/*
 * A client-to-server message asking to start gliding with the elytra in the accessory slot. It has
 * no fields, so its unit codec writes nothing and always decodes to the same instance. The type id
 * alone identifies it.
 */
package cn.lanvovik.dawn_star_mod_1789466496.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client → server: start gliding with the accessory elytra. */
public record StartAccessoryGlidePayload() implements CustomPacketPayload {
    public static final Type<StartAccessoryGlidePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "start_accessory_glide"));
    /**
     * The unit codec needs no buffer space. Any data added to the record later would need a
     * composite codec instead.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StartAccessoryGlidePayload> STREAM_CODEC =
            StreamCodec.unit(new StartAccessoryGlidePayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
