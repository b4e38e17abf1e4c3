// Stand-in for the game's net.minecraft.data.worldgen.BootstrapContext: only what this mod calls.
package net.minecraft.data.worldgen;

/**
 * Declares no methods, unlike the game's interface, which has register and lookup.
 */
public interface BootstrapContext<T> {
}
