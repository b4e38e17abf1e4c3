package cn.lanvovik.dawn_star_mod_1788251976.attachment;

import cn.lanvovik.dawn_star_mod_1788251976.ExampleMod;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.Trinkets;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

/**
 * Registers data attachments for the mod.
 *
 * <ul>
 *   <li>{@code dawn_star_mod_1788251976:trinkets} – stores the trinkets, kept on death</li>
 *   <li>{@code dawn_star_mod_1788251976:flight_particles} – whether flight particles are enabled</li>
 *   <li>{@code dawn_star_mod_1788251976:potion_particles} – whether potion particles are enabled</li>
 *   <li>{@code dawn_star_mod_1788251976:flight_enabled} – whether flight is enabled</li>
 *   <li>{@code dawn_star_mod_1788251976:negative_effect_immunity} – whether negative effect immunity is enabled</li>
 *   <li>{@code dawn_star_mod_1788251976:resistance_enabled} – whether the resistance effect is enabled</li>
 * </ul>
 */
public final class ModAttachments {

    /** Trinket attachment – persisted and copied on death. */
    public static final AttachmentType<Trinkets> TRINKETS =
            AttachmentRegistry.create(
                    ExampleMod.id("trinkets"),
                    builder -> builder
                            .persistent(Trinkets.CODEC)
                            .copyOnDeath()
                            .initializer(Trinkets::empty));

    /** Flight particles toggle – persisted so it survives server restarts. */
    public static final AttachmentType<Boolean> FLIGHT_PARTICLES =
            AttachmentRegistry.create(
                    ExampleMod.id("flight_particles"),
                    builder -> builder
                            .persistent(Codec.BOOL)
                            .initializer(() -> true));

    /** Potion particles toggle – persisted so it survives server restarts. */
    public static final AttachmentType<Boolean> POTION_PARTICLES =
            AttachmentRegistry.create(
                    ExampleMod.id("potion_particles"),
                    builder -> builder
                            .persistent(Codec.BOOL)
                            .initializer(() -> true));

    /** Flight enabled toggle – persisted so it survives server restarts. */
    public static final AttachmentType<Boolean> FLIGHT_ENABLED =
            AttachmentRegistry.create(
                    ExampleMod.id("flight_enabled"),
                    builder -> builder
                            .persistent(Codec.BOOL)
                            .initializer(() -> true));

    /** Negative effect immunity toggle – persisted so it survives server restarts. */
    public static final AttachmentType<Boolean> NEGATIVE_EFFECT_IMMUNITY =
            AttachmentRegistry.create(
                    ExampleMod.id("negative_effect_immunity"),
                    builder -> builder
                            .persistent(Codec.BOOL)
                            .initializer(() -> true));

    /** Resistance effect toggle – persisted so it survives server restarts. */
    public static final AttachmentType<Boolean> RESISTANCE_ENABLED =
            AttachmentRegistry.create(
                    ExampleMod.id("resistance_enabled"),
                    builder -> builder
                            .persistent(Codec.BOOL)
                            .initializer(() -> true));

    /**
     * Calling this only triggers class initialization; the fields above are created when the class
     * first loads, so this must run during mod initialization before any attachment is read or
     * written.
     */
    public static void register() {
        // No-op — the static field initializers above perform the registration.
    }

    /**
     * Not instantiable; all state is the static attachment types.
     */
    private ModAttachments() {}
}
