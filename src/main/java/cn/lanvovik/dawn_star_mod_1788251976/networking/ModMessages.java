/*
 * Registers the mod's custom payloads and their server-side handlers, and provides the
 * server-to-client sync helpers. A client request either sets a player attachment and gets the
 * recomputed feature bitmap back, or opens the trinket menu. The sync methods read the player's
 * current slot items or attachments when they are called and send them only to that player.
 * register() must run during setup, before any of these payloads are sent or received.
 */
package cn.lanvovik.dawn_star_mod_1788251976.networking;

import cn.lanvovik.dawn_star_mod_1788251976.attachment.ModAttachments;
import cn.lanvovik.dawn_star_mod_1788251976.menu.TrinketMenu;
import cn.lanvovik.dawn_star_mod_1788251976.menu.TrinketOpeningData;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.TrinketContainer;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.TrinketData;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Fabric 网络消息注册与处理中心（payload 模型）。
 */
public final class ModMessages {

  /* ══════════════ 消息类型注册 ══════════════ */

  public static void register() {
    // Serverbound types for the three client requests. The types are registered first, so the
    // receivers below refer to known types.
    PayloadTypeRegistry.serverboundPlay().register(
        OpenTrinketPayload.TYPE, OpenTrinketPayload.CODEC);
    PayloadTypeRegistry.serverboundPlay().register(
        ToggleParticlesPayload.TYPE, ToggleParticlesPayload.CODEC);
      PayloadTypeRegistry.serverboundPlay().register(
        FeatureTogglePayload.TYPE, FeatureTogglePayload.CODEC);

    // Clientbound types used by the sync methods below.
    PayloadTypeRegistry.clientboundPlay().register(
        ElytraSyncPayload.TYPE, ElytraSyncPayload.CODEC);
    PayloadTypeRegistry.clientboundPlay().register(
        DawnStarSyncPayload.TYPE, DawnStarSyncPayload.CODEC);
      PayloadTypeRegistry.clientboundPlay().register(
        FeatureStatePayload.TYPE, FeatureStatePayload.CODEC);

    // Only the star particle flag is stored here, but the reply carries all five flags so the
    // client sees the full state.
    ServerPlayNetworking.registerGlobalReceiver(
        ToggleParticlesPayload.TYPE, (payload, ctx) -> {
          ServerPlayer player = ctx.player();
          if (player == null) return;
          player.setAttached(ModAttachments.FLIGHT_PARTICLES, payload.enabled());
          sendFeatureState(player);
        });

          ServerPlayNetworking.registerGlobalReceiver(
            FeatureTogglePayload.TYPE, (payload, ctx) -> {
            ServerPlayer player = ctx.player();
            if (player == null) return;
            // Maps the toggle index to its attachment; an unknown id falls into the empty default
            // branch.
            switch (payload.featureId()) {
              case FeatureTogglePayload.FEATURE_FLIGHT -> player.setAttached(ModAttachments.FLIGHT_ENABLED, payload.enabled());
              case FeatureTogglePayload.FEATURE_POTION -> player.setAttached(ModAttachments.POTION_PARTICLES, payload.enabled());
              case FeatureTogglePayload.FEATURE_IMMUNITY -> player.setAttached(ModAttachments.NEGATIVE_EFFECT_IMMUNITY, payload.enabled());
              case FeatureTogglePayload.FEATURE_RESISTANCE -> player.setAttached(ModAttachments.RESISTANCE_ENABLED, payload.enabled());
              default -> {}
            }
            // Sent even when nothing changed, so the client is brought back in line with the
            // server's values.
            sendFeatureState(player);
            });

    ServerPlayNetworking.registerGlobalReceiver(
        OpenTrinketPayload.TYPE, (payload, ctx) -> {
          ServerPlayer player = ctx.player();
          // Spectators are refused and cannot open the trinket menu.
          if (player == null || player.isSpectator()) return;
          player.openMenu(new ExtendedMenuProvider<TrinketOpeningData>() {
            @Override
            public Component getDisplayName() {
              return Component.translatable(
                  "container.dawn_star_mod_1788251976.trinket");
            }
            @Override
            public TrinketOpeningData getScreenOpeningData(ServerPlayer p) {
              // Takes a snapshot of the requesting player's three slot items for the client side
              // of the menu when it opens.
              return new TrinketOpeningData(
                  TrinketData.getDawnStar(player),
                  TrinketData.getTotem(player),
                  TrinketData.getElytra(player));
            }
            @Override
            public AbstractContainerMenu createMenu(
                int syncId, Inventory inv, Player p) {
              // The menu is backed by a container over the requesting player's own trinket slots.
              return new TrinketMenu(syncId, inv,
                  new TrinketContainer(player));
            }
          });
        });
  }

  /* ══════════════ S2C 同步方法 ══════════════ */

  public static void syncElytra(ServerPlayer player) {
    // A null player is ignored and nothing is sent.
    if (player == null) return;
    ServerPlayNetworking.send(player, new ElytraSyncPayload(TrinketData.getElytra(player)));
  }

  public static void syncDawnStar(ServerPlayer player) {
    if (player == null) return;
    ServerPlayNetworking.send(player, new DawnStarSyncPayload(TrinketData.getDawnStar(player)));
  }

    /**
     * 将飞行/药水粒子/免疫/抗性/飞行粒子五个布尔状态合并编码为位图，以一次网络包发送给指定玩家。
     */
    public static void sendFeatureState(ServerPlayer player) {
      // Builds the mask starting from zero, adding one bit for each attachment that is true.
      // getAttachedOrCreate fills in any missing attachment from its initializer first. Example:
      // with flight and star particles on, the mask is 1 | 16 = 17.
      if (player == null) return;
      int mask = 0;
      if (player.getAttachedOrCreate(ModAttachments.FLIGHT_ENABLED))         mask |= FeatureStatePayload.FLIGHT;
      if (player.getAttachedOrCreate(ModAttachments.POTION_PARTICLES))       mask |= FeatureStatePayload.POTION_PARTICLES;
      if (player.getAttachedOrCreate(ModAttachments.NEGATIVE_EFFECT_IMMUNITY)) mask |= FeatureStatePayload.IMMUNITY;
      if (player.getAttachedOrCreate(ModAttachments.RESISTANCE_ENABLED))     mask |= FeatureStatePayload.RESISTANCE;
      if (player.getAttachedOrCreate(ModAttachments.FLIGHT_PARTICLES))       mask |= FeatureStatePayload.STAR_PARTICLES;
      ServerPlayNetworking.send(player, new FeatureStatePayload(mask));
    }

  private ModMessages() {}
}
