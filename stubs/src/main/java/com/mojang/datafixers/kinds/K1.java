// Stand-in for the game's codec library class com.mojang.datafixers.kinds.K1: only what this mod calls.
package com.mojang.datafixers.kinds;

/** Marker for a type constructor witness. */
public interface K1 {
}
