// Stand-in for the game's codec library class com.mojang.datafixers.kinds.App: only what this mod calls.
package com.mojang.datafixers.kinds;

/** A value of type {@code F<A>}, where F is a type constructor witness. */
public interface App<F extends K1, A> {
}
