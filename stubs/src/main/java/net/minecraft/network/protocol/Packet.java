// Stand-in for the game's net.minecraft.network.protocol.Packet: a message handled by the listener
// on the other side of the in-process connection.
package net.minecraft.network.protocol;

@FunctionalInterface
public interface Packet<T> {
    void handle(T listener);
}
