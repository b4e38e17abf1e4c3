// Stand-in for the game's net.minecraft.core.particles.SimpleParticleType: only what this mod calls.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
}
