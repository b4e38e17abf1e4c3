/*
 * Builds, when the class is loaded, one registered potion per listed effect and amplifier level,
 * each giving its effect with infinite duration, and keeps a map from effect to those holders for
 * lookup. With MAX_AMPLIFIER at 0, each of the sixteen effects gets exactly one potion.
 */
package cn.lanvovik.dawn_star_mod_1789466496.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.alchemy.Potion;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers an infinite-duration potion per supported effect and amplifier.
 */
public class ModPotions {
    public static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(Registries.POTION, "dawn_star_mod_1789466496");

    /**
     * Highest amplifier given a potion; both the registration loop and the clamp in infiniteFor
     * use it, so raising it to 1 adds an id ending in "_1" per effect.
     */
    public static final int MAX_AMPLIFIER = 0;

    public static final List<Holder<MobEffect>> SUPPORTED_EFFECTS = List.of(
            MobEffects.WIND_CHARGED,
            MobEffects.WEAVING,
            MobEffects.OOZING,
            MobEffects.INFESTED,
            MobEffects.POISON,
            MobEffects.WEAKNESS,
            MobEffects.WATER_BREATHING,
            MobEffects.MOVEMENT_SLOWDOWN,
            MobEffects.NIGHT_VISION,
            MobEffects.REGENERATION,
            MobEffects.DAMAGE_BOOST,
            MobEffects.FIRE_RESISTANCE,
            MobEffects.JUMP,
            MobEffects.MOVEMENT_SPEED,
            MobEffects.INVISIBILITY,
            MobEffects.SLOW_FALLING
    );

    private static final Map<Holder<MobEffect>, List<Holder<Potion>>> INFINITE = new HashMap<>();

    static {
        for (Holder<MobEffect> effect : SUPPORTED_EFFECTS) {
            // The id comes from the effect's key path, so minecraft:night_vision gives
            // "infinite_night_vision"; a holder without a key falls back to "unknown".
            String effectName = effect.unwrapKey()
                    .map(k -> k.location().getPath())
                    .orElse("unknown");
            String baseName = "infinite_" + effectName;

            List<Holder<Potion>> byAmplifier = new ArrayList<>(MAX_AMPLIFIER + 1);
            for (int amp = 0; amp <= MAX_AMPLIFIER; amp++) {
                // Amplifier 0 keeps the bare name, so existing ids stay the same if MAX_AMPLIFIER
                // is raised.
                String id = amp == 0 ? baseName : baseName + "_" + amp;
                // The supplier runs later, when the register fires, and a lambda can only capture
                // an effectively final copy of the changing loop counter.
                final int finalAmp = amp;
                Holder<Potion> holder = POTIONS.register(
                        id,
                        () -> new Potion(baseName, new MobEffectInstance(effect, MobEffectInstance.INFINITE_DURATION, finalAmp, false, true))
                );
                byAmplifier.add(holder);
            }
            // The index in the stored list equals the amplifier; the copy is immutable.
            INFINITE.put(effect, List.copyOf(byAmplifier));
        }
    }

    // Returns null for effects without a registered infinite potion.
    public static Holder<Potion> infiniteFor(Holder<MobEffect> effect, int amplifier) {
        List<Holder<Potion>> byAmplifier = INFINITE.get(effect);
        if (byAmplifier == null) {
            return null;
        }
        // Clamps the amplifier into 0..MAX_AMPLIFIER, so with the maximum at 0 both amplifier 3
        // and -2 map to index 0 and return the single potion.
        return byAmplifier.get(Math.max(0, Math.min(amplifier, MAX_AMPLIFIER)));
    }

    /**
     * Matches by namespace alone, so any potion registered under this mod id counts, not only
     * those in the map; a holder without a key gives false.
     */
    public static boolean isInfinitePotion(Holder<Potion> potion) {
        return potion.unwrapKey()
                .map(k -> k.location().getNamespace().equals("dawn_star_mod_1789466496"))
                .orElse(false);
    }
}
