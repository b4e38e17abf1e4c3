// Stand-in for the game's net.minecraft.world.effect.MobEffectInstance: only what this mod calls.
package net.minecraft.world.effect;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** An effect with a duration in ticks (-1 is infinite) and an amplifier (0 is level I). */
public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;
    public static final Codec<MobEffectInstance> CODEC = RecordCodecBuilder.create(i -> i.group(
            Identifier.CODEC.<Holder<MobEffect>>xmap(id -> BuiltInRegistries.MOB_EFFECT.get(id).orElseThrow(),
                    h -> BuiltInRegistries.MOB_EFFECT.getKey(h.value())).fieldOf("id").forGetter(MobEffectInstance::getEffect),
            Codec.INT.optionalFieldOf("duration", 0).forGetter(MobEffectInstance::getDuration),
            Codec.INT.optionalFieldOf("amplifier", 0).forGetter(MobEffectInstance::getAmplifier)
    ).apply(i, MobEffectInstance::new));

    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public boolean isInfiniteDuration() {
        return duration == INFINITE_DURATION;
    }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() {
        // This stub's tick only counts the duration down; the game's tick also applies the effect
        // to its entity on the ticks the effect asks for.
        if (isInfiniteDuration()) return true;
        if (duration > 0) duration--;
        return duration > 0;
    }

    @Override
    public String toString() {
        return BuiltInRegistries.MOB_EFFECT.getKey(effect.value()) + " x " + (amplifier + 1) + ", " + duration;
    }
}
