// Stand-in for Fabric API's PayloadTypeRegistry: only what this mod calls.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** The payload types of one direction with their codecs; encodes a payload as its id then its fields. */
public final class PayloadTypeRegistry {
    /**
     * Only the two play directions exist here; Fabric API also has registries for the
     * configuration phase.
     */
    private static final PayloadTypeRegistry SERVERBOUND = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry CLIENTBOUND = new PayloadTypeRegistry();
    private final Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ? extends CustomPacketPayload>> codecs = new HashMap<>();

    public static PayloadTypeRegistry serverboundPlay() {
        return SERVERBOUND;
    }

    public static PayloadTypeRegistry clientboundPlay() {
        return CLIENTBOUND;
    }

    /**
     * Returns nothing in this stub, unlike Fabric API, whose register returns the type paired with
     * its codec.
     */
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        if (codecs.putIfAbsent(type.id(), codec) != null) throw new IllegalArgumentException("Duplicate payload type " + type.id());
    }

    public Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ? extends CustomPacketPayload>> codecs() {
        return codecs;
    }

    @SuppressWarnings("unchecked")
    public byte[] encode(CustomPacketPayload payload) {
        Identifier id = payload.type().id();
        StreamCodec<? super RegistryFriendlyByteBuf, CustomPacketPayload> codec =
                (StreamCodec<? super RegistryFriendlyByteBuf, CustomPacketPayload>) codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload type not registered for this direction: " + id);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        buf.writeUtf(id.toString());
        codec.encode(buf, payload);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return bytes;
    }

    public CustomPacketPayload decode(byte[] data) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(data));
        Identifier id = Identifier.parse(buf.readUtf());
        CustomPacketPayload payload = codecs.get(id).decode(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException("Payload " + id + " left " + buf.readableBytes() + " bytes");
        return payload;
    }
}
