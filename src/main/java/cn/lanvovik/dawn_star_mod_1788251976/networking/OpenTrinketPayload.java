/*
 * Empty client-to-server request asking the server to open the trinket menu for the sender. The
 * receiver in ModMessages supplies the slot contents.
 */
package cn.lanvovik.dawn_star_mod_1788251976.networking;

import cn.lanvovik.dawn_star_mod_1788251976.ExampleMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * C2S 开启饰品栏界面信封。
 * <p>服务端收到后调用 {@code openMenu()} 打开 {@code TrinketMenu}，
 * 并将神星、不死图腾、鞘翅三个槽位的内容作为开启数据传给客户端。</p>
 */
public record OpenTrinketPayload() implements CustomPacketPayload {

  public static final Type<OpenTrinketPayload> TYPE =
      new Type<>(ExampleMod.id("open_trinket"));

  /**
   * Writes nothing and reads nothing; the packet type alone carries the request.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, OpenTrinketPayload> CODEC =
      StreamCodec.of((buf, payload) -> {}, buf -> new OpenTrinketPayload());

  @Override
  public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
