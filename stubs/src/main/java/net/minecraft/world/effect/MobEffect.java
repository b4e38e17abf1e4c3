// Stand-in for the game's net.minecraft.world.effect.MobEffect: only what this mod calls.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;

    /**
     * Takes no colour, unlike the game's.
     */
    public MobEffect(MobEffectCategory category) {
        this.category = category;
    }

    public boolean isBeneficial() {
        return category == MobEffectCategory.BENEFICIAL;
    }
}
