package cn.lanvovik.dawn_star_mod_1788251976;

/**
 * Client-side state of the player's toggle settings.
 */
public final class ModClientState {

    /** Whether flight is enabled. */
    public static volatile boolean flightEnabled = true;

    /** Whether potion particles are shown. */
    public static volatile boolean potionParticles = true;

    /** Whether negative effect immunity is enabled. */
    public static volatile boolean negativeEffectImmunity = true;

    /** Whether the resistance effect is enabled. */
    public static volatile boolean resistanceEnabled = true;

    /**
     * Holds only static toggles; volatile fields let a write on one thread be seen by reads on
     * another without locking.
     */
    private ModClientState() {}
}
