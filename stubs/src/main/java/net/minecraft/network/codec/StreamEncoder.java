// Stand-in for the game's network class net.minecraft.network.codec.StreamEncoder: only what this mod calls.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<O, T> {
    void encode(O buffer, T value);
}
