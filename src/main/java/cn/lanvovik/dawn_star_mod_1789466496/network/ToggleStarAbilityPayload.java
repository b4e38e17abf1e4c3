/*
 * A client-to-server message naming one ability to flip, as a bit index from the constants below.
 * The index travels as a single VarInt and is rebuilt through the record constructor.
 */
package cn.lanvovik.dawn_star_mod_1789466496.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client → server: flip one of the star's ability toggles. */
public record ToggleStarAbilityPayload(int ability) implements CustomPacketPayload {
    /** Ability bit indices. */
    public static final int FLIGHT = 0;
    /**
     * Bit index 1. In an int bitfield this corresponds to the bit worth 2.
     */
    public static final int POTION_PARTICLES = 1;
    public static final int RESISTANCE = 2;
    /**
     * Bit index 3, the bit worth 8. Indices 0 through 3 together span the mask value 15.
     */
    public static final int EFFECT_IMMUNITY = 3;

    public static final Type<ToggleStarAbilityPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "toggle_star_ability"));
    /**
     * No range check is made here. Any int round-trips, including values outside the four defined
     * indices.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ToggleStarAbilityPayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT, ToggleStarAbilityPayload::ability,
        ToggleStarAbilityPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
