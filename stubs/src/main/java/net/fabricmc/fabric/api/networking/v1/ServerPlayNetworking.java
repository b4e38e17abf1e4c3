// Stand-in for Fabric API's ServerPlayNetworking: only what this mod calls.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type,
            PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** Encodes the payload through its codec and queues it for the player's client. */
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        player.connection.sendPacket(PayloadTypeRegistry.clientboundPlay().encode(payload));
    }

    /** Decodes a payload the client sent and hands it to its receiver. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(byte[] data, ServerPlayer player) {
        CustomPacketPayload payload = PayloadTypeRegistry.serverboundPlay().decode(data);
        PlayPayloadHandler handler = RECEIVERS.get(payload.type().id());
        if (handler != null) handler.receive(payload, new Context(player));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    /**
     * Carries only the player here; Fabric API's context also gives the server and a response
     * sender.
     */
    public record Context(ServerPlayer player) {
    }

    private ServerPlayNetworking() {
    }
}
