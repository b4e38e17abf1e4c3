/*
 * Client-to-server request that sets one feature switch to a given value. The receiver in
 * ModMessages writes the matching player attachment and replies with a full FeatureStatePayload.
 */
package cn.lanvovik.dawn_star_mod_1788251976.networking;

import cn.lanvovik.dawn_star_mod_1788251976.ExampleMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * C2S 功能开关请求信封：客户端通知服务端切换某个功能的开关状态。
 * <p>服务端收到后更新对应附件值，并将最新的功能状态发回客户端。</p>
 *
 * <table>
 *   <tr><th>featureId</th><th>对应功能</th><th>附件</th></tr>
 *   <tr><td>{@link #FEATURE_FLIGHT}</td><td>飞行能力</td><td>FLIGHT_ENABLED</td></tr>
 *   <tr><td>{@link #FEATURE_POTION}</td><td>药水粒子</td><td>POTION_PARTICLES</td></tr>
 *   <tr><td>{@link #FEATURE_IMMUNITY}</td><td>负面效果免疫</td><td>NEGATIVE_EFFECT_IMMUNITY</td></tr>
 *   <tr><td>{@link #FEATURE_RESISTANCE}</td><td>抗性</td><td>RESISTANCE_ENABLED</td></tr>
 * </table>
 */
public record FeatureTogglePayload(int featureId, boolean enabled) implements CustomPacketPayload {

  /**
   * These ids are plain indices from 0 to 3, not bit flags. The server maps each one to its
   * attachment, and any other id changes nothing but still triggers a state reply.
   */
  public static final int FEATURE_FLIGHT      = 0;
  public static final int FEATURE_POTION      = 1;
  public static final int FEATURE_IMMUNITY    = 2;
  public static final int FEATURE_RESISTANCE  = 3;

  public static final CustomPacketPayload.Type<FeatureTogglePayload> TYPE =
      new CustomPacketPayload.Type<>(ExampleMod.id("feature_toggle"));

  /**
   * Encodes the id as a VarInt followed by the boolean, and decodes them in the same order.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, FeatureTogglePayload> CODEC =
      StreamCodec.composite(
          ByteBufCodecs.VAR_INT, FeatureTogglePayload::featureId,
          ByteBufCodecs.BOOL,    FeatureTogglePayload::enabled,
          FeatureTogglePayload::new
      );

  @Override
  public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }
}
