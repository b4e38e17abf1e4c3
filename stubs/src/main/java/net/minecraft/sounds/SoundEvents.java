// Stand-in for the game's net.minecraft.sounds.SoundEvents: only what this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_RESONATE =
            new SoundEvent(Identifier.withDefaultNamespace("block.amethyst_block.resonate"));

    private SoundEvents() {
    }
}
