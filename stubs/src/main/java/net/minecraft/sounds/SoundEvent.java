// Stand-in for the game's net.minecraft.sounds.SoundEvent: only what this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/**
 * Lacks the game's fixed range.
 */
public record SoundEvent(Identifier location) {
}
