/*
 * Stores four per-player booleans for the star's abilities and turns them into two forms: a
 * named-key NBT tag for saving, and a four-bit int for sending to the client. Only the NBT path
 * keeps a current value when data is missing. The int path always rewrites every field.
 */
package cn.lanvovik.dawn_star_mod_1789466496.accessory;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

/**
 * Per-player toggle flags for the Dawn Star's sub-functions, persisted as a {@link INBTSerializable}
 * player attachment. Flight, resistance and immunity default to enabled; potion particles are shown by default.
 */
public class StarAbilityData implements INBTSerializable<CompoundTag> {

    private static final String FLIGHT = "flight_enabled";
    /**
     * The particle setting is stored negated. A false value, which is the default, means particles
     * are shown, so a tag or flag set without it leaves them visible.
     */
    private static final String PARTICLES = "potion_particles_disabled";
    private static final String RESISTANCE = "resistance_enabled";
    private static final String IMMUNITY = "effect_immunity_enabled";

    /**
     * Each toggle has its own bit. For example, the defaults give 1 | 4 | 8 = 13, and turning
     * particles off as well gives 15.
     */
    public static final int FLAG_FLIGHT = 1;
    public static final int FLAG_PARTICLES_DISABLED = 1 << 1;
    public static final int FLAG_RESISTANCE = 1 << 2;
    public static final int FLAG_IMMUNITY = 1 << 3;

    /**
     * These defaults hold for a fresh attachment and for any NBT key that is absent when loading.
     */
    private boolean flightEnabled = true;
    private boolean potionParticlesDisabled = false;
    private boolean resistanceEnabled = true;
    private boolean effectImmunityEnabled = true;

    public boolean isFlightEnabled() {
        return flightEnabled;
    }

    public void setFlightEnabled(boolean value) {
        this.flightEnabled = value;
    }

    public boolean isPotionParticlesDisabled() {
        return potionParticlesDisabled;
    }

    public void setPotionParticlesDisabled(boolean value) {
        this.potionParticlesDisabled = value;
    }

    public boolean isResistanceEnabled() {
        return resistanceEnabled;
    }

    public void setResistanceEnabled(boolean value) {
        this.resistanceEnabled = value;
    }

    public boolean isEffectImmunityEnabled() {
        return effectImmunityEnabled;
    }

    public void setEffectImmunityEnabled(boolean value) {
        this.effectImmunityEnabled = value;
    }

    /**
     * Builds a new instance and overwrites all four fields. A field added later must be copied
     * here too, or the copy will keep its default.
     */
    public StarAbilityData copy() {
        StarAbilityData copy = new StarAbilityData();
        copy.flightEnabled = this.flightEnabled;
        copy.potionParticlesDisabled = this.potionParticlesDisabled;
        copy.resistanceEnabled = this.resistanceEnabled;
        copy.effectImmunityEnabled = this.effectImmunityEnabled;
        return copy;
    }

    /**
     * Sets a bit only when its field is true. Particles-disabled therefore sets bit 2 only once
     * particles are turned off.
     */
    public int toFlags() {
        int flags = 0;
        if (flightEnabled) {
            flags |= FLAG_FLIGHT;
        }
        if (potionParticlesDisabled) {
            flags |= FLAG_PARTICLES_DISABLED;
        }
        if (resistanceEnabled) {
            flags |= FLAG_RESISTANCE;
        }
        if (effectImmunityEnabled) {
            flags |= FLAG_IMMUNITY;
        }
        return flags;
    }

    /**
     * Rewrites all four fields from the bits, and any bits above the fourth are ignored. For
     * example, 5 (binary 0101) gives flight and resistance on, and particles shown with immunity
     * off.
     */
    public void fromFlags(int flags) {
        this.flightEnabled = (flags & FLAG_FLIGHT) != 0;
        this.potionParticlesDisabled = (flags & FLAG_PARTICLES_DISABLED) != 0;
        this.resistanceEnabled = (flags & FLAG_RESISTANCE) != 0;
        this.effectImmunityEnabled = (flags & FLAG_IMMUNITY) != 0;
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        // Writes all four keys every time, so a tag saved here always restores fully.
        CompoundTag tag = new CompoundTag();
        tag.putBoolean(FLIGHT, flightEnabled);
        tag.putBoolean(PARTICLES, potionParticlesDisabled);
        tag.putBoolean(RESISTANCE, resistanceEnabled);
        tag.putBoolean(IMMUNITY, effectImmunityEnabled);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
        // Each key is read only when it is present. This is needed because a missing boolean reads
        // as false, which would silently turn off flight, resistance or immunity instead of
        // keeping the default.
        if (nbt.contains(FLIGHT)) {
            this.flightEnabled = nbt.getBoolean(FLIGHT);
        }
        if (nbt.contains(PARTICLES)) {
            this.potionParticlesDisabled = nbt.getBoolean(PARTICLES);
        }
        if (nbt.contains(RESISTANCE)) {
            this.resistanceEnabled = nbt.getBoolean(RESISTANCE);
        }
        if (nbt.contains(IMMUNITY)) {
            this.effectImmunityEnabled = nbt.getBoolean(IMMUNITY);
        }
    }
}
