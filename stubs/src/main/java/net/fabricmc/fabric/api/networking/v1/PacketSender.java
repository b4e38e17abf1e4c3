// Stand-in for Fabric API's PacketSender: only what this mod's jobs call.
package net.fabricmc.fabric.api.networking.v1;

/** The connection's sending side, handed to join listeners. */
public interface PacketSender {
}
