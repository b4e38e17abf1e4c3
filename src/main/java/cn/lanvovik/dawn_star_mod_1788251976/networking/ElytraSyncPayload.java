/*
 * Server-to-client record holding the elytra slot's item stack. ModMessages.syncElytra fills it
 * from the player's trinket data and sends it to that player.
 */
package cn.lanvovik.dawn_star_mod_1788251976.networking;

import cn.lanvovik.dawn_star_mod_1788251976.ExampleMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.item.ItemStack;

/**
 * S2C 鞘翅同步信封。
 * <p>将鞘翅槽位中的完整 ItemStack 发送给客户端。</p>
 */
public record ElytraSyncPayload(ItemStack elytra) implements CustomPacketPayload {

  /**
   * Channel id under the mod's namespace, registered as a clientbound type.
   */
  public static final CustomPacketPayload.Type<ElytraSyncPayload> TYPE =
      new CustomPacketPayload.Type<>(ExampleMod.id("elytra_sync"));

  /**
   * The optional codec lets an empty elytra slot travel as an empty stack.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, ElytraSyncPayload> CODEC =
      StreamCodec.composite(
          ItemStack.OPTIONAL_STREAM_CODEC, ElytraSyncPayload::elytra,
          ElytraSyncPayload::new
      );

  @Override
  public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }
}
