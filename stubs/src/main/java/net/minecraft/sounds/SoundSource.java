// Stand-in for the game's net.minecraft.sounds.SoundSource: only what this mod calls.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Only two of the game's sources.
     */
    MASTER, PLAYERS
}
