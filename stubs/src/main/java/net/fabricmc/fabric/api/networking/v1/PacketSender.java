// Stand-in for Fabric API's PacketSender: only what this mod's jobs call.
package net.fabricmc.fabric.api.networking.v1;

/** Sends encoded custom payloads to the other side. */
public interface PacketSender {
    void sendPacket(byte[] payload);
}
