/*
 * Packs five on/off feature flags into one integer sent from server to client.
 * ModMessages.sendFeatureState ORs in one bit for each enabled attachment, and the accessors test
 * each bit back out. The bits are powers of two, unlike the 0 to 3 indices used by
 * FeatureTogglePayload.
 */
package cn.lanvovik.dawn_star_mod_1788251976.networking;

import cn.lanvovik.dawn_star_mod_1788251976.ExampleMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * S2C 神星功能联合状态信封。
 * <p>将所有功能开关状态和 {@code FLIGHT_PARTICLES} 合并为一个 VarInt 位图发送。</p>
 * <p>每位对应一个功能开关：</p>
 * <ul>
 *   <li>0 (1) FLIGHT</li>
 *   <li>1 (2) POTION_PARTICLES</li>
 *   <li>2 (4) IMMUNITY</li>
 *   <li>3 (8) RESISTANCE</li>
 *   <li>4 (16) STAR_PARTICLES</li>
 * </ul>
 */
public record FeatureStatePayload(int mask) implements CustomPacketPayload {

  /**
   * Each flag is a separate power of two, so any combination fits in the mask without overlap; for
   * example, FLIGHT plus RESISTANCE is 1 + 8 = 9.
   */
  public static final int FLIGHT                = 1;
  public static final int POTION_PARTICLES      = 2;
  public static final int IMMUNITY              = 4;
  public static final int RESISTANCE            = 8;
  public static final int STAR_PARTICLES = 16;

  public static final CustomPacketPayload.Type<FeatureStatePayload> TYPE =
      new CustomPacketPayload.Type<>(ExampleMod.id("feature_state"));

  /**
   * As a VarInt, every possible mask (0 to 31) fits in one byte.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, FeatureStatePayload> CODEC =
      StreamCodec.composite(
          ByteBufCodecs.VAR_INT, FeatureStatePayload::mask,
          FeatureStatePayload::new
      );

  /**
   * Each accessor is true when its bit is set; with mask 9, flight() and resistance() are true and
   * the other three are false.
   */
  public boolean flight()            { return (mask & FLIGHT)           != 0; }
  public boolean potionParticles()   { return (mask & POTION_PARTICLES) != 0; }
  public boolean immunity()          { return (mask & IMMUNITY)         != 0; }
  public boolean resistance()        { return (mask & RESISTANCE)       != 0; }
  public boolean starParticles()     { return (mask & STAR_PARTICLES)   != 0; }

  @Override
  public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }
}
