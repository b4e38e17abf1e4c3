/*
 * Client-to-server request carrying the desired star particle flag. The server stores it in the
 * FLIGHT_PARTICLES attachment and answers with the full feature bitmap, where the flag appears as
 * STAR_PARTICLES.
 */
package cn.lanvovik.dawn_star_mod_1788251976.networking;

import cn.lanvovik.dawn_star_mod_1788251976.ExampleMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * C2S 飞行粒子开关信封。
 * <p>服务端收到后更新 {@code FLIGHT_PARTICLES} 附件，
 * 并将最新的功能状态发回该玩家。</p>
 */
public record ToggleParticlesPayload(boolean enabled) implements CustomPacketPayload {

  public static final CustomPacketPayload.Type<ToggleParticlesPayload> TYPE =
      new CustomPacketPayload.Type<>(ExampleMod.id("toggle_particles"));

  /**
   * A single boolean. This flag is set through this separate request rather than through a
   * FeatureTogglePayload index.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, ToggleParticlesPayload> CODEC =
      StreamCodec.composite(
          ByteBufCodecs.BOOL, ToggleParticlesPayload::enabled,
          ToggleParticlesPayload::new
      );

  @Override
  public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }
}
