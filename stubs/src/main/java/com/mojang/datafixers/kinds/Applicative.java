// Stand-in for the game's codec library class com.mojang.datafixers.kinds.Applicative: only what this mod calls.
package com.mojang.datafixers.kinds;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    interface Mu {
    }
}
