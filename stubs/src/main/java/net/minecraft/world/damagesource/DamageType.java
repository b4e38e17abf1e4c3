// Stand-in for the game's net.minecraft.world.damagesource.DamageType: only what this mod calls.
package net.minecraft.world.damagesource;

/**
 * Only the message id; the game's type has more.
 */
public record DamageType(String msgId) {
}
