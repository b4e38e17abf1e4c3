/*
 * Carries one item stack from the server to a client as the contents of the dawn star slot.
 * ModMessages.syncDawnStar reads the stack from the player's trinket data and sends it to that
 * player.
 */
package cn.lanvovik.dawn_star_mod_1788251976.networking;

import cn.lanvovik.dawn_star_mod_1788251976.ExampleMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.item.ItemStack;

/**
 * S2C 神星同步信封。
 * <p>将神星槽位中的完整 ItemStack 发送给客户端。</p>
 */
public record DawnStarSyncPayload(ItemStack dawnStar) implements CustomPacketPayload {

  public static final CustomPacketPayload.Type<DawnStarSyncPayload> TYPE =
      new CustomPacketPayload.Type<>(ExampleMod.id("dawn_star_sync"));

  /**
   * Uses the optional item codec, so an empty slot is encoded as an empty stack instead of
   * failing.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, DawnStarSyncPayload> CODEC =
      StreamCodec.composite(
          ItemStack.OPTIONAL_STREAM_CODEC, DawnStarSyncPayload::dawnStar,
          DawnStarSyncPayload::new
      );

  @Override
  public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }
}
