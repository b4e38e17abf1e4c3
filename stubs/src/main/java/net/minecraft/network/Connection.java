// Stand-in for the game's net.minecraft.network.Connection: an in-process connection between the
// client and the server of one process; each side handles its queued packets when it ticks.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public class Connection {
    private final Queue<Packet<ClientGamePacketListener>> toClient = new ArrayDeque<>();
    private final Queue<Packet<ServerGamePacketListener>> toServer = new ArrayDeque<>();

    public void sendToClient(Packet<ClientGamePacketListener> packet) {
        toClient.add(packet);
    }

    public void sendToServer(Packet<ServerGamePacketListener> packet) {
        toServer.add(packet);
    }

    public void handleClientbound(ClientGamePacketListener listener) {
        Packet<ClientGamePacketListener> packet;
        while ((packet = toClient.poll()) != null) packet.handle(listener);
    }

    public void handleServerbound(ServerGamePacketListener listener) {
        Packet<ServerGamePacketListener> packet;
        while ((packet = toServer.poll()) != null) packet.handle(listener);
    }
}
