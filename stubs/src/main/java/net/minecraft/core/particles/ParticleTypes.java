// Stand-in for the game's net.minecraft.core.particles.ParticleTypes: only what this mod calls.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType END_ROD = new SimpleParticleType("end_rod");
    public static final SimpleParticleType ENTITY_EFFECT = new SimpleParticleType("entity_effect");

    private ParticleTypes() {
    }
}
