// Stand-in for the game's net.minecraft.server.network.ServerGamePacketListenerImpl: only what this mod calls.
package net.minecraft.server.network;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;

/** The server's end of one player's connection. */
public class ServerGamePacketListenerImpl implements ServerGamePacketListener, PacketSender {
    public ServerPlayer player;
    private final Connection connection;

    public ServerGamePacketListenerImpl(Connection connection, ServerPlayer player) {
        this.connection = connection;
        this.player = player;
        player.connection = this;
    }

    public void send(Packet<ClientGamePacketListener> packet) {
        connection.sendToClient(packet);
    }

    public Connection getConnection() {
        return connection;
    }

    /** Sends an encoded custom payload to the client. */
    public void sendPacket(byte[] payload) {
        send(listener -> listener.handleCustomPayload(payload));
    }

    @Override
    public void handleCustomPayload(byte[] data) {
        ServerPlayNetworking.receive(data, player);
    }

    @Override
    public void handleContainerClick(int containerId, int slot, int button, ClickType clickType) {
        // The game also drops clicks from spectators, on menus no longer valid for the player, and
        // on out-of-range slots; this stub checks only the container id.
        if (player.containerMenu.containerId == containerId) {
            player.containerMenu.clicked(slot, button, clickType, player);
            player.containerMenu.broadcastChanges();
        }
    }

    @Override
    public void handleContainerClose(int containerId) {
        if (player.containerMenu.containerId == containerId) player.doCloseContainer();
    }
}
