// Stand-in for Fabric API's ClientPlayNetworking: only what this mod calls, plus receive() for the
// client's packet listener.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class ClientPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type,
            PlayPayloadHandler<T> handler) {
        synchronized (RECEIVERS) {
            // Unlike Fabric API, which throws when no payload type is registered under this id,
            // this accepts any type.
            return RECEIVERS.putIfAbsent(type.id(), handler) == null;
        }
    }

    /** Encodes the payload through its serverbound codec and sends it to the server. */
    public static void send(CustomPacketPayload payload) {
        Minecraft client = Minecraft.getInstance();
        ClientPacketListener connection = client == null ? null : client.getConnection();
        if (connection == null) throw new IllegalStateException("Cannot send packets when not in game!");
        byte[] bytes = PayloadTypeRegistry.serverboundPlay().encode(payload);
        connection.send(listener -> listener.handleCustomPayload(bytes));
    }

    /** Decodes a payload the server sent and hands it to its receiver; unknown types are dropped. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(byte[] data, Minecraft client) {
        CustomPacketPayload payload = PayloadTypeRegistry.clientboundPlay().decode(data);
        PlayPayloadHandler handler;
        synchronized (RECEIVERS) {
            handler = RECEIVERS.get(payload.type().id());
        }
        if (handler != null) handler.receive(payload, new Context(client));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(Minecraft client) {
    }

    private ClientPlayNetworking() {
    }
}
