// Stand-in for the game's net.minecraft.core.HolderLookup: only what this mod calls.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
