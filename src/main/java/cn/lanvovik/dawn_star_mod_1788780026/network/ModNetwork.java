/*
 * Declares the mod's custom play payloads and wires them up. One client request opens the trinket
 * menu, one server message carries three stacks for syncing, and three client messages switch
 * per-player abilities on or off. init registers each payload type with its codec for its
 * direction, then registers server receivers for the four client-to-server payloads. It must run
 * before any of these payloads is sent or received. Each receiver reads the sending player from
 * the context, drops the packet when that player is null, and otherwise acts using the player's
 * method_5667 value.
 */
package cn.lanvovik.dawn_star_mod_1788780026.network;

import cn.lanvovik.dawn_star_mod_1788780026.ExampleMod;
import cn.lanvovik.dawn_star_mod_1788780026.handler.PlayerAbilityToggles;
import cn.lanvovik.dawn_star_mod_1788780026.trinket.TrinketMenu;

import io.netty.buffer.ByteBuf;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_747;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class ModNetwork {
    /**
     * Carries no fields, so its codec is built by passing a single instance to method_56431.
     */
    public record OpenTrinketPayload() implements class_8710 {
        public static final class_8710.class_9154<OpenTrinketPayload> TYPE = new class_8710.class_9154<>(ExampleMod.id("open_trinket"));
        public static final class_9139<ByteBuf, OpenTrinketPayload> STREAM_CODEC =
                class_9139.method_56431(new OpenTrinketPayload());

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    /**
     * Field order dawnStar, totem, elytra matches TrinketSlot indices 0, 1 and 2. The codec
     * encodes and decodes the three stacks in that same order, each with class_1799.field_49268.
     */
    public record TrinketSyncPayload(class_1799 dawnStar, class_1799 totem, class_1799 elytra) implements class_8710 {
        public static final class_8710.class_9154<TrinketSyncPayload> TYPE = new class_8710.class_9154<>(ExampleMod.id("trinket_sync"));
        public static final class_9139<class_9129, TrinketSyncPayload> STREAM_CODEC =
                class_9139.method_56436(class_1799.field_49268, TrinketSyncPayload::dawnStar,
                        class_1799.field_49268, TrinketSyncPayload::totem,
                        class_1799.field_49268, TrinketSyncPayload::elytra,
                        TrinketSyncPayload::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    /**
     * The three toggle payloads share one shape: a single boolean encoded with
     * class_9135.field_48547 and read back through the record's canonical constructor.
     */
    public record ToggleFlightPayload(boolean enabled) implements class_8710 {
        public static final class_8710.class_9154<ToggleFlightPayload> TYPE = new class_8710.class_9154<>(ExampleMod.id("toggle_flight"));
        public static final class_9139<ByteBuf, ToggleFlightPayload> STREAM_CODEC = class_9139.method_56434(
                class_9135.field_48547, ToggleFlightPayload::enabled, ToggleFlightPayload::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    public record ToggleResistancePayload(boolean enabled) implements class_8710 {
        public static final class_8710.class_9154<ToggleResistancePayload> TYPE = new class_8710.class_9154<>(ExampleMod.id("toggle_resistance"));
        public static final class_9139<ByteBuf, ToggleResistancePayload> STREAM_CODEC = class_9139.method_56434(
                class_9135.field_48547, ToggleResistancePayload::enabled, ToggleResistancePayload::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    public record ToggleImmunityPayload(boolean enabled) implements class_8710 {
        public static final class_8710.class_9154<ToggleImmunityPayload> TYPE = new class_8710.class_9154<>(ExampleMod.id("toggle_immunity"));
        public static final class_9139<ByteBuf, ToggleImmunityPayload> STREAM_CODEC = class_9139.method_56434(
                class_9135.field_48547, ToggleImmunityPayload::enabled, ToggleImmunityPayload::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    /**
     * Each TYPE is paired with its STREAM_CODEC. Only TrinketSyncPayload goes from server to
     * client; the other four go from client to server.
     */
    public static void init() {
        PayloadTypeRegistry.playC2S().register(OpenTrinketPayload.TYPE, OpenTrinketPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(TrinketSyncPayload.TYPE, TrinketSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(ToggleFlightPayload.TYPE, ToggleFlightPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(ToggleResistancePayload.TYPE, ToggleResistancePayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(ToggleImmunityPayload.TYPE, ToggleImmunityPayload.STREAM_CODEC);

        // Each request builds a new TrinketMenu through the factory lambda, titled using the key
        // string container.dawn_star_mod_1788780026.trinket.
        ServerPlayNetworking.registerGlobalReceiver(OpenTrinketPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            if (player == null) {
                return;
            }
            player.method_17355(new class_747(
                    (containerId, inventory, serverPlayer) -> new TrinketMenu(containerId, inventory),
                    class_2561.method_43471("container.dawn_star_mod_1788780026.trinket")));
        });

        // The client's enabled flag is passed straight to PlayerAbilityToggles together with the
        // sending player's method_5667 value.
        ServerPlayNetworking.registerGlobalReceiver(ToggleFlightPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            if (player == null) {
                return;
            }
            PlayerAbilityToggles.setFlight(player.method_5667(), payload.enabled());
        });
        // Same pattern as flight, routed to setResistance.
        ServerPlayNetworking.registerGlobalReceiver(ToggleResistancePayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            if (player == null) {
                return;
            }
            PlayerAbilityToggles.setResistance(player.method_5667(), payload.enabled());
        });
        // Same pattern as flight, routed to setImmunity.
        ServerPlayNetworking.registerGlobalReceiver(ToggleImmunityPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            if (player == null) {
                return;
            }
            PlayerAbilityToggles.setImmunity(player.method_5667(), payload.enabled());
        });
    }

    /**
     * No instances are made, because every member is static.
     */
    private ModNetwork() {
    }
}
