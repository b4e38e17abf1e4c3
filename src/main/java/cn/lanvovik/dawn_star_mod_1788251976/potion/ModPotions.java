/*
 * Registers sixteen potions under the mod's namespace, each carrying a single effect at
 * MobEffectInstance.INFINITE_DURATION. Registration happens while the static fields initialise, in
 * declaration order, through the private register helper. That helper returns the registry holder,
 * which the infinite-potion crafting recipe uses as keys and values in its mapping. The empty
 * public register() only forces that class initialisation, and reading any field does the same.
 * Either way, the potion registry must still accept new entries when this happens.
 */
package cn.lanvovik.dawn_star_mod_1788251976.potion;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.alchemy.Potion;

/**
 * Registers the mod's infinite-duration potions (each effect uses a
 * duration of {@code -1}).
 */
public final class ModPotions {
    /**
     * Builds the identifier from the mod namespace and the given path. For example,
     * "infinite_strength" becomes dawn_star_mod_1788251976:infinite_strength. It returns the
     * holder rather than the bare Potion, so callers can compare potions by registry entry.
     */
    private static Holder<Potion> register(String path, Potion potion) {
        return Registry.registerForHolder(
                BuiltInRegistries.POTION,
                Identifier.fromNamespaceAndPath("dawn_star_mod_1788251976", path),
                potion);
    }

    /**
     * Each line passes the same string twice, once as the registry path and once as the Potion's
     * own name. Renaming an entry means changing both together.
     */
    public static final Holder<Potion> INFINITE_NIGHT_VISION = register("infinite_night_vision", new Potion("infinite_night_vision", new MobEffectInstance(MobEffects.NIGHT_VISION, MobEffectInstance.INFINITE_DURATION)));
    public static final Holder<Potion> INFINITE_REGENERATION = register("infinite_regeneration", new Potion("infinite_regeneration", new MobEffectInstance(MobEffects.REGENERATION, MobEffectInstance.INFINITE_DURATION)));
    public static final Holder<Potion> INFINITE_STRENGTH = register("infinite_strength", new Potion("infinite_strength", new MobEffectInstance(MobEffects.STRENGTH, MobEffectInstance.INFINITE_DURATION)));
    public static final Holder<Potion> INFINITE_FIRE_RESISTANCE = register("infinite_fire_resistance", new Potion("infinite_fire_resistance", new MobEffectInstance(MobEffects.FIRE_RESISTANCE, MobEffectInstance.INFINITE_DURATION)));
    public static final Holder<Potion> INFINITE_JUMP_BOOST = register("infinite_jump_boost", new Potion("infinite_jump_boost", new MobEffectInstance(MobEffects.JUMP_BOOST, MobEffectInstance.INFINITE_DURATION)));
    /**
     * The name follows the swiftness wording, while the effect itself is MobEffects.SPEED.
     */
    public static final Holder<Potion> INFINITE_SWIFTNESS = register("infinite_swiftness", new Potion("infinite_swiftness", new MobEffectInstance(MobEffects.SPEED, MobEffectInstance.INFINITE_DURATION)));
    public static final Holder<Potion> INFINITE_INVISIBILITY = register("infinite_invisibility", new Potion("infinite_invisibility", new MobEffectInstance(MobEffects.INVISIBILITY, MobEffectInstance.INFINITE_DURATION)));
    public static final Holder<Potion> INFINITE_SLOW_FALLING = register("infinite_slow_falling", new Potion("infinite_slow_falling", new MobEffectInstance(MobEffects.SLOW_FALLING, MobEffectInstance.INFINITE_DURATION)));
    // Trial-chamber effects.
    public static final Holder<Potion> INFINITE_WIND_CHARGED = register("infinite_wind_charged", new Potion("infinite_wind_charged", new MobEffectInstance(MobEffects.WIND_CHARGED, MobEffectInstance.INFINITE_DURATION)));
    public static final Holder<Potion> INFINITE_WEAVING      = register("infinite_weaving",       new Potion("infinite_weaving",       new MobEffectInstance(MobEffects.WEAVING,       MobEffectInstance.INFINITE_DURATION)));
    public static final Holder<Potion> INFINITE_OOZING       = register("infinite_oozing",        new Potion("infinite_oozing",        new MobEffectInstance(MobEffects.OOZING,        MobEffectInstance.INFINITE_DURATION)));
    public static final Holder<Potion> INFINITE_INFESTED     = register("infinite_infested",      new Potion("infinite_infested",      new MobEffectInstance(MobEffects.INFESTED,      MobEffectInstance.INFINITE_DURATION)));
    // Debuffs and water breathing.
    public static final Holder<Potion> INFINITE_POISON = register("infinite_poison", new Potion("infinite_poison", new MobEffectInstance(MobEffects.POISON, MobEffectInstance.INFINITE_DURATION)));
    public static final Holder<Potion> INFINITE_WEAKNESS = register("infinite_weakness", new Potion("infinite_weakness", new MobEffectInstance(MobEffects.WEAKNESS, MobEffectInstance.INFINITE_DURATION)));
    public static final Holder<Potion> INFINITE_WATER_BREATHING = register("infinite_water_breathing", new Potion("infinite_water_breathing", new MobEffectInstance(MobEffects.WATER_BREATHING, MobEffectInstance.INFINITE_DURATION)));
    public static final Holder<Potion> INFINITE_SLOWNESS = register("infinite_slowness", new Potion("infinite_slowness", new MobEffectInstance(MobEffects.SLOWNESS, MobEffectInstance.INFINITE_DURATION)));
    /**
     * Not instantiable; all state lives in the static holders.
     */
    private ModPotions() {}

    /** Keep the class referenced so it initialises. */
    public static void register() {}
}
